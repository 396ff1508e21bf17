/*
 * Shared supertype of the session errors; each constructor hands its arguments unchanged to
 * ServiceException.
 */
package aws.sdk.kotlin.services.qldbsession.model

import aws.smithy.kotlin.runtime.ServiceException

/**
 * Base class of every error that the session service returns.
 */
open class QldbSessionException : ServiceException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
