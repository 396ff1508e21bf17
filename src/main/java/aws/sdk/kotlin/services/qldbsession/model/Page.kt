/*
 * Holds one page of statement results: an optional token for the following page and an optional
 * list of value holders. It is assembled from a Builder through the companion's invoke, and equals
 * and hashCode work from both fields, the list by its ordered elements.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A page of a statement's results.
 */
class Page private constructor(builder: Builder) {
    /**
     * The token to fetch the page after this one with; null on the last page.
     */
    val nextPageToken: String? = builder.nextPageToken

    /**
     * The rows of this page.
     */
    val values: List<ValueHolder>? = builder.values

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("Page(")
        append("nextPageToken=$nextPageToken,")
        append("values=$values")
        append(")")
    }

    /**
     * Example: a null token and null values give 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
        var result = nextPageToken?.hashCode() ?: 0
        result = 31 * result + (values?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as Page

        // A page with a token differs from an otherwise equal page without one.
        if (nextPageToken != other.nextPageToken) return false
        if (values != other.values) return false

        return true
    }

    /**
     * Builder for [Page]
     */
    @SdkDsl
    class Builder {
        /**
         * The token to fetch the page after this one with; null on the last page.
         */
        var nextPageToken: String? = null

        /**
         * The rows of this page.
         */
        var values: List<ValueHolder>? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): Page = Page(this)
        /**
         * Both fields are optional, so the builder is returned as is.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
