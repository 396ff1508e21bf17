/*
 * Wraps a single optional processing time in milliseconds as an immutable value, made through its
 * Builder by callers or by the timing deserializer, and compared by that number alone.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * How long the service took to process a command.
 */
class TimingInformation private constructor(builder: Builder) {
    /**
     * Processing time in milliseconds.
     */
    val processingTimeMilliseconds: Long? = builder.processingTimeMilliseconds

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("TimingInformation(")
        append("processingTimeMilliseconds=$processingTimeMilliseconds")
        append(")")
    }

    /**
     * A null time and a time of 0 both hash to 0, since 0L.hashCode() is 0; equals still tells
     * them apart.
     */
    override fun hashCode(): Int {
        return processingTimeMilliseconds?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TimingInformation

        // Long? values compare by value, so two objects holding 12 are equal even when boxed
        // separately.
        if (processingTimeMilliseconds != other.processingTimeMilliseconds) return false

        return true
    }

    /**
     * Builder for [TimingInformation]
     */
    @SdkDsl
    class Builder {
        /**
         * Processing time in milliseconds.
         */
        var processingTimeMilliseconds: Long? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): TimingInformation = TimingInformation(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
