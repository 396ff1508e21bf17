/*
 * Holds the two values a started session returns, a token and the time the command took, as an
 * immutable object made only through its nested Builder. The response deserializer or a caller
 * fills a Builder, and build copies each builder field once into a read-only property, so later
 * builder changes do not reach the object. equals, hashCode and toString all use both properties,
 * so two results with the same token and equal timing compare equal.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.SdkDsl

/**
 * The result of starting a session.
 */
class StartSessionResult private constructor(builder: Builder) {
    /**
     * The token that each later command of the session carries.
     */
    val sessionToken: String? = builder.sessionToken

    /**
     * How long the service took to process the command.
     */
    val timingInformation: TimingInformation? = builder.timingInformation

    companion object {
        /**
         * Lets callers write StartSessionResult { sessionToken = "t" }; being inline, it can reach
         * the builder's internal constructor and build only because both are marked PublishedApi.
         */
        inline operator fun invoke(block: Builder.() -> Unit) = Builder().apply(block).build()
    }

    override fun toString(): String = buildString {
        append("StartSessionResult(")
        append("sessionToken=$sessionToken,")
        append("timingInformation=$timingInformation")
        append(")")
    }

    /**
     * Starts from the token's hash, or 0 when it is null, then folds in timing as 31 * result +
     * its hash; with both null the result is 0.
     */
    override fun hashCode(): Int {
        var result = sessionToken?.hashCode() ?: 0
        result = 31 * result + (timingInformation?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as StartSessionResult

        if (sessionToken != other.sessionToken) return false
        if (timingInformation != other.timingInformation) return false

        return true
    }

    /**
     * Builder for [StartSessionResult]
     */
    @SdkDsl
    class Builder {
        /**
         * The token that each later command of the session carries.
         */
        var sessionToken: String? = null

        /**
         * How long the service took to process the command.
         */
        var timingInformation: TimingInformation? = null

        @PublishedApi
        internal constructor()
        @PublishedApi
        internal fun build(): StartSessionResult = StartSessionResult(this)
        internal fun correctErrors(): Builder {
            return this
        }
    }
}
