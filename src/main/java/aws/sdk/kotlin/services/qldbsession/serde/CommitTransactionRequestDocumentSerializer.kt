/*
 * Writes a CommitTransactionRequest as a JSON struct holding a CommitDigest blob and a
 * TransactionId string taken from the input.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.CommitTransactionRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeCommitTransactionRequestDocument(serializer: Serializer, input: CommitTransactionRequest) {
    val COMMITDIGEST_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Blob, JsonSerialName("CommitDigest"))
    val TRANSACTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TransactionId"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(COMMITDIGEST_DESCRIPTOR)
        field(TRANSACTIONID_DESCRIPTOR)
    }
    // Fields are written TransactionId first, then CommitDigest, which differs from the order they
    // are registered in the descriptor. The written order follows these calls, not the descriptor.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        field(TRANSACTIONID_DESCRIPTOR, input.transactionId)
        field(COMMITDIGEST_DESCRIPTOR, input.commitDigest)
    }
}
