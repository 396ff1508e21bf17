/*
 * Holds the outcome of running a statement: I/O usage, the first page of results and timing, each
 * possibly null. An instance is made by running a block on a Builder via the companion's invoke
 * and calling build, which reads the three builder properties into read-only fields. equals,
 * hashCode and toString use those same three fields in the same order.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of running a statement.
 */
class ExecuteStatementResult private constructor(builder: Builder) {
    /**
     * The reads and writes that the command used.
     */
    val consumedIos: IoUsage? = builder.consumedIos

    /**
     * The first page of the statement's results.
     */
    val firstPage: Page? = builder.firstPage

    /**
     * How long the service took to process the command.
     */
    val timingInformation: TimingInformation? = builder.timingInformation

    /**
     * Usage such as ExecuteStatementResult { firstPage = page } leaves the other two fields null.
     */
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ExecuteStatementResult(")
        append("consumedIos=$consumedIos,")
        append("firstPage=$firstPage,")
        append("timingInformation=$timingInformation")
        append(")")
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so a result with all three fields null hashes to 0.
        var result = consumedIos?.hashCode() ?: 0
        result = 31 * result + (firstPage?.hashCode() ?: 0)
        result = 31 * result + (timingInformation?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ExecuteStatementResult

        // Fields are compared with their own equals; a null only matches another null.
        if (consumedIos != other.consumedIos) return false
        if (firstPage != other.firstPage) return false
        if (timingInformation != other.timingInformation) return false

        return true
    }

    /**
     * Builder for [ExecuteStatementResult]
     */
    @SdkDsl
    class Builder {
        /**
         * The reads and writes that the command used.
         */
        var consumedIos: IoUsage? = null

        /**
         * The first page of the statement's results.
         */
        var firstPage: Page? = null

        /**
         * How long the service took to process the command.
         */
        var timingInformation: TimingInformation? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): ExecuteStatementResult = ExecuteStatementResult(this)
        /**
         * With no required fields, this returns the builder as it is.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
