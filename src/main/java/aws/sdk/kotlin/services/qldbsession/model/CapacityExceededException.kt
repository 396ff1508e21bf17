/*
 * Represents a server-side error raised when capacity is exceeded, carrying only the message
 * handed to the QldbSessionException parent. The companion invoke or copy fills a Builder and
 * passes it to the private constructor. The init block then marks the error as a server-side fault
 * in its SDK error metadata. Equality and hashing depend on the message alone.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl
import aws.smithy.kotlin.runtime.ServiceErrorMetadata
import aws.smithy.kotlin.runtime.ServiceException

/**
 * Server-side error raised when capacity is exceeded.
 */
class CapacityExceededException private constructor(builder: Builder) : QldbSessionException(builder.message) {

    init {
        sdkErrorMetadata.attributes[ServiceErrorMetadata.ErrorType] = ServiceException.ErrorType.Server
    }

    companion object {
        inline operator fun invoke (block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CapacityExceededException(")
        append("message=${this@CapacityExceededException.message}")
        append(")")
    }

    override fun hashCode(): Int {
        // Two instances with null messages both hash to 0 and also compare equal.
        return message?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CapacityExceededException

        if (message != other.message) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): CapacityExceededException = Builder(this).apply(block).build()

    /**
     * Builder for [CapacityExceededException]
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
        internal constructor(x: CapacityExceededException) : this() {
            this.message = x.message
        }
        @PublishedApi
        internal fun build(): CapacityExceededException = CapacityExceededException(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
