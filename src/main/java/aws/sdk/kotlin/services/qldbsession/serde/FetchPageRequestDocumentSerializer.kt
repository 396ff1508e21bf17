/*
 * Writes a fetch-page request as a JSON object with the keys TransactionId and NextPageToken,
 * taking both from the request as they stand.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.FetchPageRequest
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

internal fun serializeFetchPageRequestDocument(serializer: Serializer, input: FetchPageRequest) {
    val NEXTPAGETOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("NextPageToken"))
    val TRANSACTIONID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TransactionId"))
    // The object descriptor must list every field descriptor the struct block later writes; all
    // descriptors are rebuilt on each call.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(NEXTPAGETOKEN_DESCRIPTOR)
        field(TRANSACTIONID_DESCRIPTOR)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // The transaction ID is handed to the serializer first, whatever the order in the
        // descriptor.
        field(TRANSACTIONID_DESCRIPTOR, input.transactionId)
        field(NEXTPAGETOKEN_DESCRIPTOR, input.nextPageToken)
    }
}
