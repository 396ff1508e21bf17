/*
 * Turns a capacity-exceeded error response into a CapacityExceededException by reading only the
 * Message field from the JSON payload into a builder, then building it.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.CapacityExceededException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class CapacityExceededExceptionDeserializer : HttpDeserializer.NonStreaming<CapacityExceededException> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): CapacityExceededException {
        val builder = CapacityExceededException.Builder()
        // A null payload skips parsing, so message stays unset but an exception is still returned.
        if (payload != null) {
            deserializeCapacityExceededExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

internal fun deserializeCapacityExceededExceptionError(builder: CapacityExceededException.Builder, payload: ByteArray) {
    // Builds its own JSON reader over the payload bytes, because the HTTP deserializer above
    // passes in no deserializer.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(MESSAGE_DESCRIPTOR)
    }
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Walks the fields until a null index. Only Message is kept, and any other key, such
            // as a code, is skipped.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
