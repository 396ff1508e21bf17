// Stand-in for the SDK runtime's core package: a small working replacement written from this
// library's calls, holding only the members it uses.
package aws.smithy.kotlin.runtime

/**
 * Marks the model builders, so an outer builder's members are not reached from a nested block.
 */
@DslMarker
annotation class SdkDsl

/**
 * Error metadata of a service exception: its error type and what was parsed from the response.
 */
class ServiceErrorMetadata {
    // The error type is Client unless the exception marks itself Server.
    val attributes: MutableMap<String, Any?> = mutableMapOf(ErrorType to ServiceException.ErrorType.Client)

    /**
     * Keys here are plain strings in one untyped map, where the runtime uses typed attribute keys.
     */
    companion object {
        const val ErrorType = "ErrorType"
        const val ErrorCode = "ErrorCode"
        const val ErrorMessage = "ErrorMessage"
        const val ProtocolResponse = "ProtocolResponse"
    }
}

/**
 * Base of every error the service returns.
 */
open class ServiceException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)

    /**
     * Whether the caller (Client) or the service (Server) is at fault.
     */
    enum class ErrorType { Client, Server }

    val sdkErrorMetadata = ServiceErrorMetadata()
}
