package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * Instances come only from the companion invoke, copy or Builder.build. No check is made here, so
 * a request may carry no command, one, or several at once.
 */
public class SendCommandRequest private constructor(builder: Builder) {
    /**
     * Command to abort the current transaction.
     */
    public val abortTransaction: AbortTransactionRequest? = builder.abortTransaction

    /**
     * Command to commit the specified transaction.
     */
    public val commitTransaction: CommitTransactionRequest? = builder.commitTransaction

    /**
     * Command to end the current session.
     */
    public val endSession: EndSessionRequest? = builder.endSession

    /**
     * Command to execute a statement in the specified transaction.
     */
    public val executeStatement: ExecuteStatementRequest? = builder.executeStatement

    /**
     * Command to fetch a page.
     */
    public val fetchPage: FetchPageRequest? = builder.fetchPage

    /**
     * The session token for the current command.
     */
    public val sessionToken: kotlin.String? = builder.sessionToken

    /**
     * Command to start a new session.
     */
    public val startSession: StartSessionRequest? = builder.startSession

    /**
     * Command to start a new transaction.
     */
    public val startTransaction: StartTransactionRequest? = builder.startTransaction

    public companion object {
        /**
         * A fresh builder has every field null, so any field the block does not set stays null in
         * the result.
         */
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): aws.sdk.kotlin.services.qldbsession.model.SendCommandRequest = Builder().apply(block).build()
    }

    override fun toString(): kotlin.String = buildString {
        append("SendCommandRequest(")
        append("abortTransaction=$abortTransaction,")
        append("commitTransaction=$commitTransaction,")
        append("endSession=$endSession,")
        append("executeStatement=$executeStatement,")
        append("fetchPage=$fetchPage,")
        append("sessionToken=$sessionToken,")
        append("startSession=$startSession,")
        append("startTransaction=$startTransaction")
        append(")")
    }

    /**
     * Order-dependent hash over the same eight fields equals compares, so equal requests hash
     * alike. A null field adds 0, so a request with every field null hashes to 0.
     */
    override fun hashCode(): kotlin.Int {
        var result = abortTransaction?.hashCode() ?: 0
        result = 31 * result + (commitTransaction?.hashCode() ?: 0)
        result = 31 * result + (endSession?.hashCode() ?: 0)
        result = 31 * result + (executeStatement?.hashCode() ?: 0)
        result = 31 * result + (fetchPage?.hashCode() ?: 0)
        result = 31 * result + (sessionToken?.hashCode() ?: 0)
        result = 31 * result + (startSession?.hashCode() ?: 0)
        result = 31 * result + (startTransaction?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        // Comparing exact classes makes an instance of any other class unequal, even when its
        // fields match.
        if (other == null || this::class != other::class) return false

        other as SendCommandRequest

        if (abortTransaction != other.abortTransaction) return false
        if (commitTransaction != other.commitTransaction) return false
        if (endSession != other.endSession) return false
        if (executeStatement != other.executeStatement) return false
        if (fetchPage != other.fetchPage) return false
        if (sessionToken != other.sessionToken) return false
        if (startSession != other.startSession) return false
        if (startTransaction != other.startTransaction) return false

        return true
    }

    /**
     * Starts from a builder holding this request's values, so fields the block leaves alone keep
     * them. The nested request objects are assigned by reference, so the copy shares them with the
     * original.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): aws.sdk.kotlin.services.qldbsession.model.SendCommandRequest = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * Command to abort the current transaction.
         */
        public var abortTransaction: aws.sdk.kotlin.services.qldbsession.model.AbortTransactionRequest? = null

        /**
         * Command to commit the specified transaction.
         */
        public var commitTransaction: aws.sdk.kotlin.services.qldbsession.model.CommitTransactionRequest? = null

        /**
         * Command to end the current session.
         */
        public var endSession: aws.sdk.kotlin.services.qldbsession.model.EndSessionRequest? = null

        /**
         * Command to execute a statement in the specified transaction.
         */
        public var executeStatement: aws.sdk.kotlin.services.qldbsession.model.ExecuteStatementRequest? = null

        /**
         * Command to fetch a page.
         */
        public var fetchPage: aws.sdk.kotlin.services.qldbsession.model.FetchPageRequest? = null

        /**
         * The session token for the current command.
         */
        public var sessionToken: kotlin.String? = null

        /**
         * Command to start a new session.
         */
        public var startSession: aws.sdk.kotlin.services.qldbsession.model.StartSessionRequest? = null

        /**
         * Command to start a new transaction.
         */
        public var startTransaction: aws.sdk.kotlin.services.qldbsession.model.StartTransactionRequest? = null

        // PublishedApi lets the public inline invoke and copy call this internal constructor from
        // code inlined into callers.
        @PublishedApi
        internal constructor()

        // Copies all eight fields. A new property must also be added here, in equals, hashCode and
        // toString, or copy would drop it and equality would ignore it.
        @PublishedApi
        internal constructor(x: aws.sdk.kotlin.services.qldbsession.model.SendCommandRequest) : this() {
            abortTransaction = x.abortTransaction
            commitTransaction = x.commitTransaction
            endSession = x.endSession
            executeStatement = x.executeStatement
            fetchPage = x.fetchPage
            sessionToken = x.sessionToken
            startSession = x.startSession
            startTransaction = x.startTransaction
        }

        @PublishedApi
        internal fun build(): aws.sdk.kotlin.services.qldbsession.model.SendCommandRequest = SendCommandRequest(this)

        /**
         * Command to abort the current transaction.
         */
        public fun abortTransaction(block: aws.sdk.kotlin.services.qldbsession.model.AbortTransactionRequest.Builder.() -> kotlin.Unit) {
            // Replaces any earlier value, whether set through the property or an earlier call.
            // Calling this twice keeps only the second request.
            abortTransaction = AbortTransactionRequest(block)
        }

        /**
         * Command to commit the specified transaction.
         */
        public fun commitTransaction(block: aws.sdk.kotlin.services.qldbsession.model.CommitTransactionRequest.Builder.() -> kotlin.Unit) {
            // Same as abortTransaction: the last assignment wins.
            commitTransaction = CommitTransactionRequest(block)
        }

        /**
         * Command to end the current session.
         */
        public fun endSession(block: aws.sdk.kotlin.services.qldbsession.model.EndSessionRequest.Builder.() -> kotlin.Unit) {
            endSession = EndSessionRequest(block)
        }

        /**
         * Command to execute a statement in the specified transaction.
         */
        public fun executeStatement(block: aws.sdk.kotlin.services.qldbsession.model.ExecuteStatementRequest.Builder.() -> kotlin.Unit) {
            executeStatement = ExecuteStatementRequest(block)
        }

        /**
         * Command to fetch a page.
         */
        public fun fetchPage(block: aws.sdk.kotlin.services.qldbsession.model.FetchPageRequest.Builder.() -> kotlin.Unit) {
            fetchPage = FetchPageRequest(block)
        }

        /**
         * Command to start a new session.
         */
        public fun startSession(block: aws.sdk.kotlin.services.qldbsession.model.StartSessionRequest.Builder.() -> kotlin.Unit) {
            startSession = StartSessionRequest(block)
        }

        /**
         * Command to start a new transaction.
         */
        public fun startTransaction(block: aws.sdk.kotlin.services.qldbsession.model.StartTransactionRequest.Builder.() -> kotlin.Unit) {
            startTransaction = StartTransactionRequest(block)
        }

        // Returns this builder unchanged; no field is altered or filled in here.
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
