package aws.sdk.kotlin.services.qldbsession.transform

import aws.sdk.kotlin.services.qldbsession.model.SendCommandRequest
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpMethod
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent
import aws.smithy.kotlin.runtime.http.operation.HttpSerialize
import aws.smithy.kotlin.runtime.http.request.HttpRequestBuilder
import aws.smithy.kotlin.runtime.http.request.url
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class SendCommandOperationSerializer : HttpSerialize<SendCommandRequest> {
    override suspend fun serialize(context: ExecutionContext, input: SendCommandRequest): HttpRequestBuilder {
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.POST
        builder.url {
            path = "/"
        }

        // The whole request is serialized to bytes before sending, so the body has a known length
        // and can be resent.
        val payload = serializeSendCommandOperationBody(context, input)
        builder.body = ByteArrayContent(payload)

        // setMissing leaves any Content-Type already set on the builder untouched.
        if (builder.body !is HttpBody.Empty) {
            builder.headers.setMissing("Content-Type", "application/x-amz-json-1.0")
        }

        return builder
    }
}
