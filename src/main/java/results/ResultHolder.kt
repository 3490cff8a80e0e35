/*
 * Keeps one ResultCallback and returns that same object each time it is asked.
 */
package results

import callbacks.ResultCallback

/**
 * Holds the callback that a result goes to.
 */
class ResultHolder(private val callback: ResultCallback) {
    fun resultCallback(): ResultCallback = callback
}
