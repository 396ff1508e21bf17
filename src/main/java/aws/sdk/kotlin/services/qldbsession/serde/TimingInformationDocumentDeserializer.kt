/*
 * Reads a timing object, whose only known key ProcessingTimeMilliseconds holds a whole number,
 * into a TimingInformation; other readers call it for their nested TimingInformation keys.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.TimingInformation
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeTimingInformationDocument(deserializer: Deserializer): TimingInformation {
    val builder = TimingInformation.Builder()
    val PROCESSINGTIMEMILLISECONDS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("ProcessingTimeMilliseconds"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(PROCESSINGTIMEMILLISECONDS_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // For the example's {"ProcessingTimeMilliseconds": 12} this stores 12L.
                PROCESSINGTIMEMILLISECONDS_DESCRIPTOR.index -> builder.processingTimeMilliseconds = deserializeLong()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Runs before build as in every reader here; a missing key leaves the time null.
    builder.correctErrors()
    return builder.build()
}
