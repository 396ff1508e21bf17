/*
 * Models the request that commits a transaction, and requires both a commit digest and a
 * transaction ID. The builder holds both as nullable fields. The private constructor's init block
 * rejects a null for either one with an IllegalArgumentException from requireNotNull, so build
 * fails until both are set. Equality and hashing compare the digest by byte content rather than by
 * array identity.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The request to commit the specified transaction.
 */
class CommitTransactionRequest private constructor(builder: Builder) {
    /**
     * The commit digest of the transaction to commit.
     */
    val commitDigest: ByteArray

    /**
     * The transaction ID of the transaction to commit.
     */
    val transactionId: String

    init {
        // The order of these checks decides which message is thrown: a builder missing both fields
        // reports commitDigest first.
        commitDigest = requireNotNull(builder.commitDigest) { "A non-null value must be provided for commitDigest" }
        transactionId = requireNotNull(builder.transactionId) { "A non-null value must be provided for transactionId" }
    }

    companion object {
        inline operator fun invoke (block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CommitTransactionRequest(")
        append("commitDigest=$commitDigest,")
        append("transactionId=$transactionId")
        append(")")
    }

    override fun hashCode(): Int {
        // Using contentHashCode keeps hashing consistent with contentEquals in equals, so two
        // requests with equal bytes and the same ID share a hash.
        var result = commitDigest.contentHashCode()
        result = 31 * result + transactionId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CommitTransactionRequest

        if (!commitDigest.contentEquals(other.commitDigest)) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    inline fun copy(block: Builder.() -> Unit = {}): CommitTransactionRequest = Builder(this).apply(block).build()

    /**
     * Builder for [CommitTransactionRequest]
     */
    @SdkDsl
    class Builder {
        /**
         * The commit digest of the transaction to commit.
         */
        var commitDigest: ByteArray? = null

        /**
         * The transaction ID of the transaction to commit.
         */
        var transactionId: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal constructor(x: CommitTransactionRequest) : this() {
            // The array reference is shared, not copied, so changing its bytes after copy alters
            // both requests.
            this.commitDigest = x.commitDigest
            this.transactionId = x.transactionId
        }
        @PublishedApi
        internal fun build(): CommitTransactionRequest = CommitTransactionRequest(this)
        // Fills each absent required field with an empty array or an empty string, so that build
        // then passes the non-null checks.
        internal fun correctErrors(): Builder {
            if (commitDigest == null) commitDigest = ByteArray(0)
            if (transactionId == null) transactionId = ""
            return this
        }
    }
}
