/*
 * Builds a RateExceededException from an HTTP error response. The class's deserialize creates a
 * builder and fills its message from the JSON body only when a payload exists, then corrects and
 * builds it. The helper function reads the JSON object one field at a time, keeps "Message" and
 * skips every other key.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.RateExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

class RateExceededExceptionDeserializer : HttpDeserializer.NonStreaming<RateExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): RateExceededException {
        val builder = RateExceededException.Builder()
        // With a null payload the message stays unset, and the exception is built from the empty
        // builder.
        if (payload != null) {
            deserializeRateExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeRateExceededExceptionError(builder: RateExceededException.Builder, payload: ByteArray) {
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        // findNextFieldIndex gives the index of the next field or null at the end of the object;
        // any index other than Message's is consumed by skipValue so the reader stays in step.
        loop@while (true) {
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()

                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
