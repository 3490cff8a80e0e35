/*
 * ResultCallback extends ErrorCallback, so one receiver takes either a SuccessResult or an error
 * of any type.
 */
package callbacks

/**
 * Receives the error of a call.
 */
interface ErrorCallback {
    fun onError(error: Any?)
}

/**
 * Receives the result of a call, or its error.
 */
interface ResultCallback : ErrorCallback {
    fun onResult(result: SuccessResult?)
}

/**
 * The result of a call that succeeded.
 */
class SuccessResult
