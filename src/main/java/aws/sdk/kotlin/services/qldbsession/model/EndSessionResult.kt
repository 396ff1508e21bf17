/*
 * Wraps the timing of an end-session command in a read-only result built from a Builder through
 * the companion's invoke. The constructor reads the builder's timingInformation once, and equals,
 * hashCode and toString all work from that single field.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of ending a session.
 */
class EndSessionResult private constructor(builder: Builder) {
    /**
     * How long the service took to process the command.
     */
    val timingInformation: TimingInformation? = builder.timingInformation

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("EndSessionResult(")
        append("timingInformation=$timingInformation")
        append(")")
    }

    override fun hashCode(): Int {
        // The hash is the timing's own hash, or 0 when no timing was set.
        return timingInformation?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as EndSessionResult

        // Two results are equal exactly when their timing values are equal, with two nulls
        // counting as equal.
        if (timingInformation != other.timingInformation) return false

        return true
    }

    /**
     * Builder for [EndSessionResult]
     */
    @SdkDsl
    class Builder {
        /**
         * How long the service took to process the command.
         */
        var timingInformation: TimingInformation? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): EndSessionResult = EndSessionResult(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
