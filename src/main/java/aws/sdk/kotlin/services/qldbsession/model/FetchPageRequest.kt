/*
 * Asks for a further page of a statement's results, naming the page token and the transaction the
 * statement ran in; both are required. A Builder collects them inside the block passed to the
 * companion's invoke, and build's private constructor checks them in init. Calling correctErrors
 * before build swaps any missing value for an empty string so the checks pass.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The command to fetch the next page of a statement's results.
 */
class FetchPageRequest private constructor(builder: Builder) {
    /**
     * The token of the page to fetch.
     */
    val nextPageToken: String

    /**
     * The transaction that the statement ran in.
     */
    val transactionId: String

    /**
     * Throws IllegalArgumentException naming the first null field, nextPageToken before
     * transactionId.
     */
    init {
        nextPageToken = requireNotNull(builder.nextPageToken) { "A non-null value must be provided for nextPageToken" }
        transactionId = requireNotNull(builder.transactionId) { "A non-null value must be provided for transactionId" }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("FetchPageRequest(")
        append("nextPageToken=$nextPageToken,")
        append("transactionId=$transactionId")
        append(")")
    }

    override fun hashCode(): Int {
        // Example: with nextPageToken "a" and transactionId "b" the hash is 31 * 97 + 98 = 3105.
        var result = nextPageToken.hashCode()
        result = 31 * result + transactionId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as FetchPageRequest

        if (nextPageToken != other.nextPageToken) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    /**
     * Builder for [FetchPageRequest]
     */
    @SdkDsl
    class Builder {
        /**
         * The token of the page to fetch.
         */
        var nextPageToken: String? = null

        /**
         * The transaction that the statement ran in.
         */
        var transactionId: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): FetchPageRequest = FetchPageRequest(this)
        /**
         * Leaves set values untouched and returns the same builder so calls can be chained.
         */
        internal fun correctErrors(): Builder {
            if (nextPageToken == null) nextPageToken = ""
            if (transactionId == null) transactionId = ""
            return this
        }
    }
}
