package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.SendCommandResponse
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class SendCommandOperationDeserializer : HttpDeserializer.NonStreaming<SendCommandResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): SendCommandResponse {
        // Any non-success status diverts to the error path, which always throws, so the body below
        // is only parsed for success responses.
        if (!call.response.status.isSuccess()) {
            throwSendCommandError(context, call, payload)
        }
        val builder = SendCommandResponse.Builder()
        // A success with no payload still builds a response with every result field unset.
        if (payload != null) {
            deserializeSendCommandOperationBody(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
