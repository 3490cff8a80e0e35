/*
 * Gives an asynchronous Handler for any looper through Handler.createAsync, which needs API 28.
 */
package app.dispatch

import android.os.Handler
import android.os.Looper

/**
 * Makes handlers whose messages are not held back by sync barriers.
 */
object MainHandlerFactory {
    fun createAsync(looper: Looper): Handler = Handler.createAsync(looper)
}
