/*
 * Holds the optional server-side timing details returned when a transaction is aborted, as an
 * immutable value built through a DSL builder. The companion invoke creates an empty Builder, runs
 * the caller's block on it and calls build, which passes the builder to the private constructor.
 * Copy does the same, but starts from a builder seeded with the current value. Equality and
 * hashing depend only on timingInformation, so two results with null timing are equal.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Contains the details of the aborted transaction.
 */
class AbortTransactionResult private constructor(builder: Builder) {
    /**
     * Contains server-side performance information for the aborted transaction request.
     */
    val timingInformation: TimingInformation? = builder.timingInformation

    companion object {
        inline operator fun invoke (block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("AbortTransactionResult(")
        append("timingInformation=$timingInformation")
        append(")")
    }

    override fun hashCode(): Int {
        // A null timingInformation hashes to 0, which matches equals treating two null timings as
        // equal.
        return timingInformation?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as AbortTransactionResult

        if (timingInformation != other.timingInformation) return false

        return true
    }

    /**
     * With the default empty block, copy returns a new instance holding the same timingInformation
     * reference.
     */
    inline fun copy(block: Builder.() -> Unit = {}): AbortTransactionResult = Builder(this).apply(block).build()

    /**
     * Builder for [AbortTransactionResult]
     */
    @SdkDsl
    class Builder {
        /**
         * Contains server-side performance information for the aborted transaction request.
         */
        var timingInformation: TimingInformation? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: AbortTransactionResult) : this() {
            this.timingInformation = x.timingInformation
        }

        /**
         * Contains server-side performance information for the aborted transaction request.
         */
        inline fun timingInformation(block: TimingInformation.Builder.() -> Unit) {
            timingInformation = TimingInformation(block)
        }
        @PublishedApi
        internal fun build(): AbortTransactionResult = AbortTransactionResult(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
