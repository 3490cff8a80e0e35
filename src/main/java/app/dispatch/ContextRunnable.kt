/*
 * Runs a deferred action chosen by an integer code. Code 0 hands ProfileInstaller.writeProfile to
 * a new one-thread executor, so the write leaves the calling thread; other codes do nothing.
 */
package app.dispatch

import android.content.Context
import androidx.profileinstaller.ProfileInstaller
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs one of several deferred actions, chosen by [action], with [context]; 0 writes the app's profile.
 */
class ContextRunnable(val context: Context?, val action: Int) : Runnable {
    override fun run() {
        when (action) {
            // Core size 0 and keep-alive 0 let the single worker thread end once the queue is
            // drained.
            0 -> ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, LinkedBlockingQueue())
                .execute { ProfileInstaller.writeProfile(context) }
        }
    }
}
