/*
 * Models the error for a reached service limit as a QldbSessionException that holds only a
 * message. Its builder's message goes to the superclass constructor, and init tags the error
 * metadata as a client error. Two instances are equal when their messages are equal.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Thrown when a limit of the service, such as the number of open sessions, is reached.
 */
class LimitExceededException private constructor(builder: Builder) : QldbSessionException(builder.message) {

    /**
     * Runs for every instance, after the superclass constructor has received the message.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    companion object {
        inline operator fun invoke (block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("LimitExceededException(")
        append("message=${this@LimitExceededException.message}")
        append(")")
    }

    /**
     * A null message hashes to 0.
     */
    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as LimitExceededException

        // Only the message is compared; cause and stack trace are ignored.
        if (message != other.message) return false

        return true
    }

    /**
     * Builder for [LimitExceededException]
     */
    @SdkDsl
    class Builder {
        /**
         * Message describing why the exception happened.
         */
        var message: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): LimitExceededException = LimitExceededException(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
