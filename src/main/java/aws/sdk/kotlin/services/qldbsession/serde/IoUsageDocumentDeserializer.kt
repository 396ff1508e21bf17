/*
 * Reads an IO-usage object, with its read and write counts as longs, into an IoUsage, leaving a
 * count null when its key is absent.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.IoUsage
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeIoUsageDocument(deserializer: Deserializer): IoUsage {
    val builder = IoUsage.Builder()
    val READIOS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("ReadIOs"))
    val WRITEIOS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("WriteIOs"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(READIOS_DESCRIPTOR)
        field(WRITEIOS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // For the test's {"ReadIOs": 4, "WriteIOs": 5} this sets readIos to 4, then the
                // next pass sets writeIos to 5.
                READIOS_DESCRIPTOR.index -> builder.readIos = deserializeLong()
                WRITEIOS_DESCRIPTOR.index -> builder.writeIos = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Called on every path before build, like the other readers in this package.
    builder.correctErrors()
    return builder.build()
}
