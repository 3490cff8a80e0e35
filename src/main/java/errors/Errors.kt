package errors

/**
 * An error that a plugin reports to its caller.
 */
class PluginError(message: String?) : Exception(message)

/**
 * The message of an error, without its type or stack trace.
 */
class ErrorDetails(val message: String?)

/**
 * An error that wraps its cause.
 */
class ErrorWrapper(cause: Throwable?) : Exception(cause)
