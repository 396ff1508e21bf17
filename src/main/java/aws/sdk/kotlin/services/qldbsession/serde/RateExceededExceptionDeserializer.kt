package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.RateExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

class RateExceededExceptionDeserializer : HttpDeserializer.NonStreaming<RateExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RateExceededException {
        // The response is touched but nothing from it is used; only the payload fills the
        // exception.
        call.response
        val builder = RateExceededException.Builder()
        // A null payload still yields an exception, just without a message.
        if (payload != null) {
            deserializeRateExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
