/*
 * Holds the outcome of fetching a page: I/O usage, the page itself and timing, all optional. It is
 * created by running a block on a Builder through the companion's invoke and calling build.
 * equals, hashCode and toString all cover the same three fields in the same order.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of fetching a page.
 */
class FetchPageResult private constructor(builder: Builder) {
    /**
     * The reads and writes that the command used.
     */
    val consumedIos: IoUsage? = builder.consumedIos

    /**
     * A page of a statement's results.
     */
    val page: Page? = builder.page

    /**
     * How long the service took to process the command.
     */
    val timingInformation: TimingInformation? = builder.timingInformation

    /**
     * For example, FetchPageResult { page = p } gives a result with page set and the other fields
     * null.
     */
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("FetchPageResult(")
        append("consumedIos=$consumedIos,")
        append("page=$page,")
        append("timingInformation=$timingInformation")
        append(")")
    }

    override fun hashCode(): Int {
        // Folds each field's hash in as 31 * result plus that hash, with 0 for a null field.
        var result = consumedIos?.hashCode() ?: 0
        result = 31 * result + (page?.hashCode() ?: 0)
        result = 31 * result + (timingInformation?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as FetchPageResult

        // Any single differing field, compared by its own equals, makes the results unequal.
        if (consumedIos != other.consumedIos) return false
        if (page != other.page) return false
        if (timingInformation != other.timingInformation) return false

        return true
    }

    /**
     * Builder for [FetchPageResult]
     */
    @SdkDsl
    class Builder {
        /**
         * The reads and writes that the command used.
         */
        var consumedIos: IoUsage? = null

        /**
         * A page of a statement's results.
         */
        var page: Page? = null

        /**
         * How long the service took to process the command.
         */
        var timingInformation: TimingInformation? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): FetchPageResult = FetchPageResult(this)
        /**
         * No field is required, so nothing is defaulted.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
