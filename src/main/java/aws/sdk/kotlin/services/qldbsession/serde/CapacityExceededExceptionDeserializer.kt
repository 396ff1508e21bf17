package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.CapacityExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class CapacityExceededExceptionDeserializer : HttpDeserializer.NonStreaming<CapacityExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CapacityExceededException {
        // Only the payload is used here; the response itself adds nothing to the exception.
        call.response
        val builder = CapacityExceededException.Builder()
        // With no body the exception is still built, and message stays null.
        if (payload != null) {
            deserializeCapacityExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
