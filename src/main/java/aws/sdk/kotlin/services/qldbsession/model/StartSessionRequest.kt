/*
 * Names the ledger for a session to start; the ledger name is the only field and is required. A
 * Builder holds it inside the block passed to the companion's invoke, and build's private
 * constructor checks it in init. correctErrors can first turn a missing name into an empty string
 * so the check passes.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The command to start a session.
 */
class StartSessionRequest private constructor(builder: Builder) {
    /**
     * The ledger that the session works on.
     */
    val ledgerName: String

    init {
        // Throws IllegalArgumentException with this message when the builder's ledgerName is still
        // null.
        ledgerName = requireNotNull(builder.ledgerName) { "A non-null value must be provided for ledgerName" }
    }

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StartSessionRequest(")
        append("ledgerName=$ledgerName")
        append(")")
    }

    override fun hashCode(): Int {
        // With one non-null field, the hash is simply the string's hash, for example 97 for "a".
        return ledgerName.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartSessionRequest

        if (ledgerName != other.ledgerName) return false

        return true
    }

    /**
     * Builder for [StartSessionRequest]
     */
    @SdkDsl
    class Builder {
        /**
         * The ledger that the session works on.
         */
        var ledgerName: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): StartSessionRequest = StartSessionRequest(this)
        internal fun correctErrors(): Builder {
            if (ledgerName == null) ledgerName = ""
            return this
        }
    }
}
