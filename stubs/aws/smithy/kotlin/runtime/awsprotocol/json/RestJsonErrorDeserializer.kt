// Stand-in for the SDK runtime's AWS JSON protocol package: a small working replacement written
// from this library's calls, reading the error body through the JSON stand-in.
package aws.smithy.kotlin.runtime.awsprotocol.json

import aws.smithy.kotlin.runtime.awsprotocol.AwsErrorDetails
import aws.smithy.kotlin.runtime.http.Headers
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * Reads the error code and message of an error response. The code comes from the X-Amzn-ErrorType
 * header, else from the body's `__type` or `code`, cut to its bare name; the message from the
 * body's `message` or `Message`. Throws when the body is not JSON.
 */
object RestJsonErrorDeserializer {
    fun deserialize(headers: Headers, payload: ByteArray?): AwsErrorDetails {
        var code = headers["X-Amzn-ErrorType"]
        var message: String? = null
        if (payload != null) {
            val TYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("__type"))
            val CODE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("code"))
            val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("message"))
            val MESSAGE_UPPER_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
            val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
                field(TYPE_DESCRIPTOR)
                field(CODE_DESCRIPTOR)
                field(MESSAGE_DESCRIPTOR)
                field(MESSAGE_UPPER_DESCRIPTOR)
            }
            var bodyCode: String? = null
            JsonDeserializer(payload).deserializeStruct(OBJ_DESCRIPTOR) {
                loop@while (true) {
                    when (findNextFieldIndex()) {
                        TYPE_DESCRIPTOR.index -> bodyCode = deserializeString()
                        CODE_DESCRIPTOR.index -> deserializeString().let { bodyCode = bodyCode ?: it }
                        MESSAGE_DESCRIPTOR.index, MESSAGE_UPPER_DESCRIPTOR.index -> message = deserializeString()
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
            code = code ?: bodyCode
        }
        return AwsErrorDetails(code?.substringAfter('#')?.substringBefore(':'), message)
    }
}
