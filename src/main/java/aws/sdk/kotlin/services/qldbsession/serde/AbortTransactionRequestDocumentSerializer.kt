/*
 * Writes an AbortTransactionRequest as an empty struct: the descriptor registers no fields and the
 * struct body writes nothing, so the input is never read.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.AbortTransactionRequest
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeAbortTransactionRequestDocument(serializer: Serializer, input: AbortTransactionRequest) {
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
    }
}
