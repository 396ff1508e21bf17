/*
 * Carries the outcome of a commit: the digest bytes, I/O usage, timing and transaction ID, each of
 * which may be null. A caller sets builder properties inside the block given to the companion's
 * invoke, and build passes the builder to the private constructor, which reads each property once.
 * Reassigning a builder property afterwards leaves the result unchanged, but the digest array is
 * stored by reference, not copied. equals and hashCode treat the digest by content and the other
 * fields by their own equals and hashCode.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of committing a transaction.
 */
class CommitTransactionResult private constructor(builder: Builder) {
    /**
     * The digest that the commit was made with.
     */
    val commitDigest: ByteArray? = builder.commitDigest

    /**
     * The reads and writes that the command used.
     */
    val consumedIos: IoUsage? = builder.consumedIos

    /**
     * How long the service took to process the command.
     */
    val timingInformation: TimingInformation? = builder.timingInformation

    /**
     * The ID of the committed transaction.
     */
    val transactionId: String? = builder.transactionId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("CommitTransactionResult(")
        append("commitDigest=$commitDigest,")
        append("consumedIos=$consumedIos,")
        append("timingInformation=$timingInformation,")
        append("transactionId=$transactionId")
        append(")")
    }

    override fun hashCode(): Int {
        // Uses the digest's content hash so arrays holding the same bytes hash alike; each further
        // field is folded in as 31 * result plus its hash, with 0 standing for null.
        var result = commitDigest?.contentHashCode() ?: 0
        result = 31 * result + (consumedIos?.hashCode() ?: 0)
        result = 31 * result + (timingInformation?.hashCode() ?: 0)
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as CommitTransactionResult

        // == on arrays compares identity, so the digest goes through contentEquals; a null digest
        // equals only another null digest.
        if (commitDigest != null) {
            if (other.commitDigest == null) return false
            if (!commitDigest.contentEquals(other.commitDigest)) return false
        } else if (other.commitDigest != null) return false
        if (consumedIos != other.consumedIos) return false
        if (timingInformation != other.timingInformation) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    /**
     * Builder for [CommitTransactionResult]
     */
    @SdkDsl
    class Builder {
        /**
         * The digest that the commit was made with.
         */
        var commitDigest: ByteArray? = null

        /**
         * The reads and writes that the command used.
         */
        var consumedIos: IoUsage? = null

        /**
         * How long the service took to process the command.
         */
        var timingInformation: TimingInformation? = null

        /**
         * The ID of the committed transaction.
         */
        var transactionId: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): CommitTransactionResult = CommitTransactionResult(this)
        /**
         * Every field is optional, so there is nothing to fill in and the same builder is
         * returned.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
