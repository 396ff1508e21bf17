/*
 * Reads an AbortTransactionResult from a struct document and fills only its timing information.
 * Every other field is ignored, and the result is then built from the builder.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.AbortTransactionResult
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal fun deserializeAbortTransactionResultDocument(deserializer: Deserializer): AbortTransactionResult {
    val builder = AbortTransactionResult.Builder()
    val TIMINGINFORMATION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("TimingInformation"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(TIMINGINFORMATION_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // Fields are read in the order the document gives them. A null index ends the struct, and
        // any field not registered in the descriptor is skipped, so unknown keys do not stop
        // parsing.
        loop@while (true) {
            when (findNextFieldIndex()) {
                TIMINGINFORMATION_DESCRIPTOR.index -> builder.timingInformation = deserializeTimingInformationDocument(deserializer)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    builder.correctErrors()
    return builder.build()
}
