/*
 * Describes a statement to run inside a transaction: the statement text and transaction ID are
 * required, the parameter list is optional. Callers set them on a Builder inside the block passed
 * to the companion's invoke; build hands the builder to the private constructor, whose init block
 * rejects a missing statement or transaction ID. correctErrors on the builder can first fill those
 * two with empty strings so that build no longer throws.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The command to run a statement in a transaction.
 */
class ExecuteStatementRequest private constructor(builder: Builder) {
    /**
     * The values bound to the statement's parameters, in order.
     */
    val parameters: List<ValueHolder>? = builder.parameters

    /**
     * The statement to run.
     */
    val statement: String

    /**
     * The transaction that the statement runs in.
     */
    val transactionId: String

    /**
     * requireNotNull throws IllegalArgumentException with the given message when a value is null;
     * statement is checked first, so with both missing the error names statement.
     */
    init {
        statement = requireNotNull(builder.statement) { "A non-null value must be provided for statement" }
        transactionId = requireNotNull(builder.transactionId) { "A non-null value must be provided for transactionId" }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ExecuteStatementRequest(")
        append("parameters=$parameters,")
        append("statement=$statement,")
        append("transactionId=$transactionId")
        append(")")
    }

    override fun hashCode(): Int {
        // Null parameters add 0; statement and transactionId are never null here, so their hashes
        // are folded in directly as 31 * result plus the hash.
        var result = parameters?.hashCode() ?: 0
        result = 31 * result + statement.hashCode()
        result = 31 * result + transactionId.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ExecuteStatementRequest

        // List equality is element by element in order, so the same parameters in a different
        // order make two requests unequal.
        if (parameters != other.parameters) return false
        if (statement != other.statement) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    /**
     * Builder for [ExecuteStatementRequest]
     */
    @SdkDsl
    class Builder {
        /**
         * The values bound to the statement's parameters, in order.
         */
        var parameters: List<ValueHolder>? = null

        /**
         * The statement to run.
         */
        var statement: String? = null

        /**
         * The transaction that the statement runs in.
         */
        var transactionId: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): ExecuteStatementRequest = ExecuteStatementRequest(this)
        /**
         * Only null fields are replaced; values already set, including parameters, are left as
         * they are.
         */
        internal fun correctErrors(): Builder {
            if (statement == null) statement = ""
            if (transactionId == null) transactionId = ""
            return this
        }
    }
}
