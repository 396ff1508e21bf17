package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * A structure used for retrieving a result set from a statement that was run against a ledger. The response is returned
 * as blob chunks that are made up of one or more ValueHolders. Each blob chunk can contain one or more ValueHolders.
 * When rendered in binary, a ValueHolder is an Amazon Ion value that represents a row of data returned by the
 * statement. To convert a ValueHolder to plain text, you can use an Amazon Ion library.
 */
public class ValueHolder private constructor(builder: Builder) {
    /**
     * An Amazon Ion value that is represented in binary format.
     */
    public val ionBinary: kotlin.ByteArray? = builder.ionBinary
    /**
     * An Amazon Ion value that is represented in plain text format.
     */
    public val ionText: kotlin.String? = builder.ionText

    /**
     * Lets callers write ValueHolder { ionText = ... }; the block runs on a fresh Builder, and any
     * field it leaves unset stays null.
     */
    public companion object {
        public inline operator fun invoke(block: Builder.() -> kotlin.Unit): ValueHolder = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("ValueHolder(")
        append("ionBinary=$ionBinary,")
        append("ionText=$ionText")
        append(")")
    }

    override fun hashCode(): Int {
        // ionBinary is an array, so its hash is taken from its contents; equal holders then hash
        // alike, matching equals. A null field adds 0.
        var result = ionBinary?.contentHashCode() ?: 0
        result = 31 * result + (ionText?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ValueHolder

        // Arrays compare by content here, not by reference; two holders with equal bytes in
        // separate arrays are equal, and both null also counts as equal.
        if (ionBinary != null) {
            if (other.ionBinary == null) return false
            if (!ionBinary.contentEquals(other.ionBinary)) return false
        } else if (other.ionBinary != null) return false
        if (ionText != other.ionText) return false

        return true
    }

    /**
     * The copy starts from this holder's values and lets the block override them; the byte array
     * reference is carried over as is.
     */
    public inline fun copy(block: Builder.() -> kotlin.Unit = {}): ValueHolder = Builder(this).apply(block).build()

    @SdkDsl
    public class Builder {
        /**
         * An Amazon Ion value that is represented in binary format.
         */
        public var ionBinary: kotlin.ByteArray? = null

        /**
         * An Amazon Ion value that is represented in plain text format.
         */
        public var ionText: kotlin.String? = null

        @PublishedApi
        internal constructor()

        @PublishedApi
        internal constructor(x: ValueHolder) : this() {
            this.ionBinary = x.ionBinary
            this.ionText = x.ionText
        }

        @PublishedApi
        internal fun build(): ValueHolder = ValueHolder(this)

        // No field is required, so there is nothing to fill in and the builder is returned
        // unchanged.
        internal fun correctErrors(): Builder = this
    }
}
