/*
 * Returns the ResultCallback given at construction, the same object on every call.
 */
package providers

import callbacks.ResultCallback

/**
 * Provides the callback that a result goes to.
 */
class ResultHolderProvider(private val callback: ResultCallback) {
    fun resultCallback(): ResultCallback = callback
}
