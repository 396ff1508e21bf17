/*
 * Writes a start-transaction command, which has no fields, as a JSON struct with no members.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.StartTransactionRequest
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeStartTransactionRequestDocument(serializer: Serializer, input: StartTransactionRequest) {
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
    }
    // The struct block is empty but still opens and closes the object.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
    }
}
