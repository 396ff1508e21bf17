/*
 * Models the error raised for an invalid or expired session as a QldbSessionException carrying an
 * optional code along with the message. The Builder holds both; build passes the message to the
 * superclass constructor and the code to a field, and init marks the error metadata as a client
 * error. equals and hashCode use only code and message, so the cause and stack trace play no part
 * in comparison.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Thrown when the session token is not valid, or the session has expired.
 */
class InvalidSessionException private constructor(builder: Builder) : QldbSessionException(builder.message) {
    /**
     * Read from the builder once at construction; null when no code was set.
     */
    val code: String? = builder.code

    init {
        // Sets the ErrorType attribute of the error metadata to Client on every instance.
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    companion object {
        inline operator fun invoke (block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("InvalidSessionException(")
        append("code=$code,")
        // Inside buildString the receiver is the StringBuilder, so the label makes clear that the
        // exception's message is meant.
        append("message=${this@InvalidSessionException.message}")
        append(")")
    }

    /**
     * Example with code and message both null: 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as InvalidSessionException

        if (code != other.code) return false
        if (message != other.message) return false

        return true
    }

    /**
     * Builder for [InvalidSessionException]
     */
    @SdkDsl
    class Builder {
        /**
         * An error code telling why the session is not valid.
         */
        var code: String? = null

        /**
         * Message describing why the exception happened.
         */
        var message: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): InvalidSessionException = InvalidSessionException(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
