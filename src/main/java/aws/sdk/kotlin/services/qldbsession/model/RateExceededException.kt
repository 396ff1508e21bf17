/*
 * Models the error for requests arriving too fast as a QldbSessionException with only a message.
 * The builder's message reaches the superclass constructor, init sets the Client error type, and
 * equals and hashCode depend on the message alone.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Thrown when requests come faster than the service allows.
 */
class RateExceededException private constructor(builder: Builder) : QldbSessionException(builder.message) {

    /**
     * Every instance carries Client as its ErrorType attribute.
     */
    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Client
    }

    companion object {
        inline operator fun invoke (block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("RateExceededException(")
        append("message=${this@RateExceededException.message}")
        append(")")
    }

    /**
     * Returns 0 when no message was given.
     */
    override fun hashCode(): Int {
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as RateExceededException

        // The cause is not compared, only the message.
        if (message != other.message) return false

        return true
    }

    /**
     * Builder for [RateExceededException]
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
        internal fun build(): RateExceededException = RateExceededException(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
