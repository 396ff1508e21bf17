package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.OccConflictException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext

internal class OccConflictExceptionDeserializer : HttpDeserializer.NonStreaming<OccConflictException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): OccConflictException {
        call.response
        val builder = OccConflictException.Builder()
        if (payload != null) {
            deserializeOccConflictExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}
