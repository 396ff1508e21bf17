package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.InvalidSessionException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class InvalidSessionExceptionDeserializer : HttpDeserializer.NonStreaming<InvalidSessionException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): InvalidSessionException {
        call.response
        val builder = InvalidSessionException.Builder()
        if (payload != null) {
            deserializeInvalidSessionExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
