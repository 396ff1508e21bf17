/*
 * Reads an EndSessionResult from a JSON document whose only recognised member is
 * TimingInformation. That member is passed to the timing-information deserializer on the same
 * stream, and any other member is skipped, so extra fields in the response do not stop parsing.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.EndSessionResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeEndSessionResultDocument(deserializer: Deserializer): EndSessionResult {
    val builder = EndSessionResult.Builder()
    val TIMINGINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimingInformation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TIMINGINFORMATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while(true) {
            when (findNextFieldIndex()) {
                TIMINGINFORMATION_DESCRIPTOR.index -> builder.timingInformation = deserializeTimingInformationDocument(deserializer)
                // The loop ends only when findNextFieldIndex reports no further members in the
                // struct.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
