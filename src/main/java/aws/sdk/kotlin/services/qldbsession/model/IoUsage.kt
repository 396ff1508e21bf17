/*
 * Counts the read and write I/Os a command used as two optional Long values. The companion's
 * invoke runs a block on a Builder and calls build, after which the counts are fixed. equals and
 * hashCode compare and combine the two counts by value.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The reads and writes that a command used.
 */
class IoUsage private constructor(builder: Builder) {
    /**
     * Number of read I/Os.
     */
    val readIos: Long? = builder.readIos

    /**
     * Number of write I/Os.
     */
    val writeIos: Long? = builder.writeIos

    companion object {
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("IoUsage(")
        append("readIos=$readIos,")
        append("writeIos=$writeIos")
        append(")")
    }

    /**
     * Example: readIos 1 and writeIos 2 give 31 * 1 + 2 = 33, since a Long in this range hashes to
     * itself.
     */
    override fun hashCode(): Int {
        var result = readIos?.hashCode() ?: 0
        result = 31 * result + (writeIos?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as IoUsage

        // != on nullable Longs compares values, so boxed Longs holding the same number are equal.
        if (readIos != other.readIos) return false
        if (writeIos != other.writeIos) return false

        return true
    }

    /**
     * Builder for [IoUsage]
     */
    @SdkDsl
    class Builder {
        /**
         * Number of read I/Os.
         */
        var readIos: Long? = null

        /**
         * Number of write I/Os.
         */
        var writeIos: Long? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): IoUsage = IoUsage(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
