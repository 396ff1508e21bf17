/*
 * Represents the abort command as a request with no fields; callers create it with the companion's
 * invoke, which runs a block on a fresh Builder and calls build. Since nothing is stored, any two
 * instances compare equal.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The command to abort the current transaction.
 */
class AbortTransactionRequest private constructor(builder: Builder) {
    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("AbortTransactionRequest(")
        append(")")
    }

    /**
     * Hashing the class gives every instance the same hash code, which fits equals treating all
     * instances as equal.
     */
    override fun hashCode(): Int = this::class.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        return true
    }

    /**
     * Builder for [AbortTransactionRequest]
     */
    @SdkDsl
    class Builder {
        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): AbortTransactionRequest = AbortTransactionRequest(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
