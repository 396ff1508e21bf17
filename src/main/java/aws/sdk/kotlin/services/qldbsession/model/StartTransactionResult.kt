/*
 * Holds what starting a transaction returns, the new transaction ID and the command's timing, as
 * an immutable value built through its nested Builder. The response deserializer fills the Builder
 * field by field and calls build, which copies each field once into a read-only property. equals
 * and hashCode compare both properties, so results are equal when IDs and timings match, and a
 * missing field counts as null.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of starting a transaction.
 */
class StartTransactionResult private constructor(builder: Builder) {
    /**
     * How long the service took to process the command.
     */
    val timingInformation: TimingInformation? = builder.timingInformation

    /**
     * The ID of the new transaction.
     */
    val transactionId: String? = builder.transactionId

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StartTransactionResult(")
        append("timingInformation=$timingInformation,")
        append("transactionId=$transactionId")
        append(")")
    }

    /**
     * Folds timing first, then the ID: with timing null and an ID hash of h, the result is 31 * 0
     * + h = h.
     */
    override fun hashCode(): Int {
        var result = timingInformation?.hashCode() ?: 0
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartTransactionResult

        if (timingInformation != other.timingInformation) return false
        if (transactionId != other.transactionId) return false

        return true
    }

    /**
     * Builder for [StartTransactionResult]
     */
    @SdkDsl
    class Builder {
        /**
         * How long the service took to process the command.
         */
        var timingInformation: TimingInformation? = null

        /**
         * The ID of the new transaction.
         */
        var transactionId: String? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): StartTransactionResult = StartTransactionResult(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
