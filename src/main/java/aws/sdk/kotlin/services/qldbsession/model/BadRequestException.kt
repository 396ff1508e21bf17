/*
 * Represents a malformed-request error from the service, carrying an optional error code alongside
 * the message passed to the QldbSessionException parent. Instances come from the companion invoke
 * or from copy, and both fill a Builder and hand it to the private constructor. On creation the
 * error is tagged as a client-side fault in its SDK error metadata. Equality and hashing use both
 * code and message.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Thrown when a request is malformed.
 */
class BadRequestException private constructor(builder: Builder) : QldbSessionException(builder.message) {
    val code: String? = builder.code

    init {
        // This runs for every instance, so any exception built through Builder carries the Client
        // error type attribute.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    companion object {
        inline operator fun invoke (block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("BadRequestException(")
        append("code=$code,")
        append("message=${this@BadRequestException.message}")
        append(")")
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        // Combines the two field hashes with the multiplier 31. With code and message both null
        // the result is 0, and with only code null it equals the message's hash.
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as BadRequestException

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): BadRequestException = Builder(this).apply(block).build()

    /**
     * Builder for [BadRequestException]
     */
    @SdkDsl
    class Builder {
        /**
         * An error code representing the issue with the request.
         */
        var code: String? = null

        /**
         * Message describing why the exception happened.
         */
        var message: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: BadRequestException) : this() {
            this.code = x.code
            this.message = x.message
        }
        @PublishedApi
        internal fun build(): BadRequestException = BadRequestException(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
