/*
 * Runs three runnables through host and prints what came back: ActionRunnable case 0 on a view,
 * then SwitchRunnable case 3 with an error and case 5 with a result.
 */
package app

import android.view.*
import android.view.inputmethod.*
import app.actions.*
import app.dispatch.*
import callbacks.*
import errors.*
import org.junit.*
import org.junit.runner.*
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import results.*

/**
 * The start: posts a few runnables onto the main looper, as the host does, and prints what came back.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val recorder = Recorder()
        host(ActionRunnable(View(context), 0))
        host(SwitchRunnable(3, recorder, Exception("disk full")))
        host(SwitchRunnable(5, ResultHolder(recorder), SuccessResult()))
        println("keyboard shown: " + shadowOf(context.getSystemService(InputMethodManager::class.java)).isSoftInputVisible)
        // Case 3 stores ErrorDetails, as SwitchRunnableTest expects, so the cast holds; a raw
        // exception there would throw ClassCastException.
        println("errors: " + recorder.errors.map { (it as ErrorDetails).message } + ", results: " + recorder.results)
    }
}
