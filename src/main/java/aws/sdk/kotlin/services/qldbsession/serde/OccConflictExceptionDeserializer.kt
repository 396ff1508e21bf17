/*
 * Builds an OccConflictException from an error response in two steps: the HTTP deserializer class
 * owns the builder and the final build, while the error function only reads the JSON body into it.
 * Because the function takes the builder as a parameter, whatever the builder already holds stays
 * unless the body has a Message.
 */
package aws.sdk.kotlin.services.qldbsession.serde

import aws.sdk.kotlin.services.qldbsession.model.OccConflictException
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

internal class OccConflictExceptionDeserializer : HttpDeserializer.NonStreaming<OccConflictException> {
    /**
     * The empty builder comes first, so an absent body still yields an exception, with its message
     * unset.
     */
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): OccConflictException {
        val builder = OccConflictException.Builder()
        if (payload != null) {
            deserializeOccConflictExceptionError(builder, payload)
        }
        builder.correctErrors()
        return builder.build()
    }
}

/**
 * Fills only the message of an existing builder from a JSON error body; the caller still runs
 * correctErrors and build, so a body without "Message" leaves it unset.
 */
internal fun deserializeOccConflictExceptionError(builder: OccConflictException.Builder, payload: ByteArray) {
    // Each call parses the payload from its first byte with a new JSON reader.
    val deserializer = JsonDeserializer(payload)
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor {
        field(MESSAGE_DESCRIPTOR)
    }

    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            // Keys other than "Message" are skipped, so extra fields in the error body never fail
            // parsing.
            when (findNextFieldIndex()) {
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()

                // No next key means the object is closed, so the loop ends.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
}
