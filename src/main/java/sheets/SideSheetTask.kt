/*
 * Coalesces settle requests: each call stores the newest target state, and a frame runnable is
 * posted only while none is pending, as posted records.
 */
package sheets

import android.view.View
import app.actions.ActionRunnable

/**
 * Settles a side sheet into [targetState], frame by frame, on [view].
 */
class SideSheetTask(val behavior: Any, val view: View) {
    var posted = false
    var targetState = 0

    fun continueSettling(state: Int) {
        targetState = state
        if (!posted) {
            view.postOnAnimation(ActionRunnable(this, 1))
            posted = true
        }
    }
}
