/*
 * Gathers, for one send-command call, the result of each command type as seven optional fields,
 * one per command. Built from a Builder via the companion's invoke, it places no limit on how many
 * fields are set, so a reader checks each one for null. equals, hashCode and toString walk all
 * seven fields in the same fixed order, from abortTransaction to startTransaction.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The results of the commands that a SendCommand request carried.
 */
class SendCommandResponse private constructor(builder: Builder) {
    /**
     * The result of aborting the transaction.
     */
    val abortTransaction: AbortTransactionResult? = builder.abortTransaction

    /**
     * The result of committing a transaction.
     */
    val commitTransaction: CommitTransactionResult? = builder.commitTransaction

    /**
     * The result of ending a session.
     */
    val endSession: EndSessionResult? = builder.endSession

    /**
     * The result of running a statement.
     */
    val executeStatement: ExecuteStatementResult? = builder.executeStatement

    /**
     * The result of fetching a page.
     */
    val fetchPage: FetchPageResult? = builder.fetchPage

    /**
     * The result of starting a session.
     */
    val startSession: StartSessionResult? = builder.startSession

    /**
     * The result of starting a transaction.
     */
    val startTransaction: StartTransactionResult? = builder.startTransaction

    companion object {
        /**
         * Example: SendCommandResponse { endSession = r } gives a response in which only
         * endSession is non-null.
         */
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    /**
     * Every field is listed, including those that are null, which print as null.
     */
    override fun toString(): String = buildString {
        append("SendCommandResponse(")
        append("abortTransaction=$abortTransaction,")
        append("commitTransaction=$commitTransaction,")
        append("endSession=$endSession,")
        append("executeStatement=$executeStatement,")
        append("fetchPage=$fetchPage,")
        append("startSession=$startSession,")
        append("startTransaction=$startTransaction")
        append(")")
    }

    /**
     * Folds the seven fields in order as 31 * result plus each hash, with 0 for null; a response
     * with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = abortTransaction?.hashCode() ?: 0
        result = 31 * result + (commitTransaction?.hashCode() ?: 0)
        result = 31 * result + (endSession?.hashCode() ?: 0)
        result = 31 * result + (executeStatement?.hashCode() ?: 0)
        result = 31 * result + (fetchPage?.hashCode() ?: 0)
        result = 31 * result + (startSession?.hashCode() ?: 0)
        result = 31 * result + (startTransaction?.hashCode() ?: 0)
        return result
    }

    /**
     * Each field is compared with its own equals, and the first difference ends the check with
     * false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as SendCommandResponse

        if (abortTransaction != other.abortTransaction) return false
        if (commitTransaction != other.commitTransaction) return false
        if (endSession != other.endSession) return false
        if (executeStatement != other.executeStatement) return false
        if (fetchPage != other.fetchPage) return false
        if (startSession != other.startSession) return false
        if (startTransaction != other.startTransaction) return false

        return true
    }

    /**
     * Builder for [SendCommandResponse]
     */
    @SdkDsl
    class Builder {
        /**
         * The result of aborting the transaction.
         */
        var abortTransaction: AbortTransactionResult? = null

        /**
         * The result of committing a transaction.
         */
        var commitTransaction: CommitTransactionResult? = null

        /**
         * The result of ending a session.
         */
        var endSession: EndSessionResult? = null

        /**
         * The result of running a statement.
         */
        var executeStatement: ExecuteStatementResult? = null

        /**
         * The result of fetching a page.
         */
        var fetchPage: FetchPageResult? = null

        /**
         * The result of starting a session.
         */
        var startSession: StartSessionResult? = null

        /**
         * The result of starting a transaction.
         */
        var startTransaction: StartTransactionResult? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): SendCommandResponse = SendCommandResponse(this)
        /**
         * No field is required, so this returns the builder untouched.
         */
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
