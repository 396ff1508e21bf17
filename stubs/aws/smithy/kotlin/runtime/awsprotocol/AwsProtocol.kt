// Stand-in for the SDK runtime's AWS protocol package: a small working replacement written from
// this library's calls, holding only the members it uses.
package aws.smithy.kotlin.runtime.awsprotocol

import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException
import aws.smithy.kotlin.runtime.http.HttpBody
import aws.smithy.kotlin.runtime.http.HttpResponse
import aws.smithy.kotlin.runtime.http.content.ByteArrayContent

/**
 * The error code and message parsed from an error response.
 */
data class AwsErrorDetails(val code: String?, val message: String?)

/**
 * The same response with [payload] as its body, for a body that has already been read.
 */
fun HttpResponse.withPayload(payload: ByteArray?): HttpResponse =
    copy(body = if (payload == null) HttpBody.Empty else ByteArrayContent(payload))

/**
 * Records the response and the parsed error details in the exception's error metadata.
 */
fun setAseErrorMetadata(exception: ServiceException, response: HttpResponse, errorDetails: AwsErrorDetails?) {
    val attributes = exception.sdkErrorMetadata.attributes
    attributes[ServiceErrorMetadata.ProtocolResponse] = response
    /**
     * A null code or message is stored as a null entry and no request ID is recorded, where the
     * runtime skips null values and also records the request ID.
     */
    attributes[ServiceErrorMetadata.ErrorCode] = errorDetails?.code
    attributes[ServiceErrorMetadata.ErrorMessage] = errorDetails?.message
}
