/*
 * Builds the HTTP request for SendCommand: a POST to the root path whose body is one JSON object.
 * serializeSendCommandOperationBody writes that object from the request. The operation serializer
 * then sets it as the body and adds the JSON 1.0 content type unless one is already present.
 */
package aws.sdk.kotlin.services.qldbsession.transform

import aws.sdk.kotlin.services.qldbsession.model.SendCommandRequest
import aws.sdk.kotlin.services.qldbsession.serde.serializeAbortTransactionRequestDocument
import aws.sdk.kotlin.services.qldbsession.serde.serializeCommitTransactionRequestDocument
import aws.sdk.kotlin.services.qldbsession.serde.serializeEndSessionRequestDocument
import aws.sdk.kotlin.services.qldbsession.serde.serializeExecuteStatementRequestDocument
import aws.sdk.kotlin.services.qldbsession.serde.serializeFetchPageRequestDocument
import aws.sdk.kotlin.services.qldbsession.serde.serializeStartSessionRequestDocument
import aws.sdk.kotlin.services.qldbsession.serde.serializeStartTransactionRequestDocument
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.asSdkSerializable
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.json.JsonSerializer
import aws.smithy.kotlin.runtime.serde.serializeStruct

class SendCommandOperationSerializer : HttpSerialize<SendCommandRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SendCommandRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            // The path is always "/", whatever command the request holds.
            path = "/"
        }

        val payload = serializeSendCommandOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        if (builder.body !is HttpBody.Empty) {
            // setMissing keeps any Content-Type already on the builder and adds this one only when
            // none is set.
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }

        return builder
    }
}

/**
 * Writes the request's JSON document: each command that is set under its name, and the session
 * token.
 */
internal fun serializeSendCommandOperationBody(context: ExecutionContext, input: SendCommandRequest): ByteArray {
    // Output keys come out in the order of the field calls below, which is alphabetical, so
    // SessionToken sits between FetchPage and StartSession.
    val serializer = JsonSerializer()
    val ABORTTRANSACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("AbortTransaction"))
    val COMMITTRANSACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CommitTransaction"))
    val ENDSESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EndSession"))
    val EXECUTESTATEMENT_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("ExecuteStatement"))
    val FETCHPAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("FetchPage"))
    // SessionToken is the only scalar member: it is written as a plain JSON string, while every
    // other member is a nested object.
    val SESSIONTOKEN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SessionToken"))
    val STARTSESSION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StartSession"))
    val STARTTRANSACTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("StartTransaction"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(ABORTTRANSACTION_DESCRIPTOR)
        field(COMMITTRANSACTION_DESCRIPTOR)
        field(ENDSESSION_DESCRIPTOR)
        field(EXECUTESTATEMENT_DESCRIPTOR)
        field(FETCHPAGE_DESCRIPTOR)
        field(SESSIONTOKEN_DESCRIPTOR)
        field(STARTSESSION_DESCRIPTOR)
        field(STARTTRANSACTION_DESCRIPTOR)
    }
    // Null members are left out rather than written as null. For example, a request with only
    // sessionToken "t" and startTransaction set yields an object with just the keys SessionToken
    // and StartTransaction, the latter filled by serializeStartTransactionRequestDocument. A
    // request with nothing set yields {}.
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // asSdkSerializable pairs the member with its nested serializer so the struct is written
        // in place under this key.
        input.abortTransaction?.let { field(ABORTTRANSACTION_DESCRIPTOR, asSdkSerializable(it, ::serializeAbortTransactionRequestDocument)) }
        input.commitTransaction?.let { field(COMMITTRANSACTION_DESCRIPTOR, asSdkSerializable(it, ::serializeCommitTransactionRequestDocument)) }
        input.endSession?.let { field(ENDSESSION_DESCRIPTOR, asSdkSerializable(it, ::serializeEndSessionRequestDocument)) }
        input.executeStatement?.let { field(EXECUTESTATEMENT_DESCRIPTOR, asSdkSerializable(it, ::serializeExecuteStatementRequestDocument)) }
        input.fetchPage?.let { field(FETCHPAGE_DESCRIPTOR, asSdkSerializable(it, ::serializeFetchPageRequestDocument)) }
        input.sessionToken?.let { field(SESSIONTOKEN_DESCRIPTOR, it) }
        input.startSession?.let { field(STARTSESSION_DESCRIPTOR, asSdkSerializable(it, ::serializeStartSessionRequestDocument)) }
        input.startTransaction?.let { field(STARTTRANSACTION_DESCRIPTOR, asSdkSerializable(it, ::serializeStartTransactionRequestDocument)) }
    }
    // These bytes become the request body unchanged, wrapped in ByteArrayContent by the caller.
    return serializer.toByteArray()
}
