/*
 * Lists what a ResultCallback receives, and runs runnables on the main looper the way the tests
 * need.
 */
package app

import android.os.*
import callbacks.*
import org.robolectric.Shadows.shadowOf

/**
 * Keeps the results and errors that it receives.
 */
class Recorder : ResultCallback {
    /**
     * Typed Any? rather than SuccessResult, so tests can add other values such as a Typeface.
     */
    val results = mutableListOf<Any?>()
    val errors = mutableListOf<Any?>()

    override fun onResult(result: SuccessResult?) {
        results += result
    }

    override fun onError(error: Any?) {
        errors += error
    }
}

/** Runs [runnable] as the host does: posted onto the main looper, which then runs. */
fun host(runnable: Runnable) {
    Handler(Looper.getMainLooper()).post(runnable)
    // idle runs every task due now, including the ones they post; delayed tasks wait for idleFor.
    shadowOf(Looper.getMainLooper()).idle()
}
