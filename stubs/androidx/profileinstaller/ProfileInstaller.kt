// Stand-in for androidx.profileinstaller: writes no profile.
package androidx.profileinstaller

import android.content.Context

object ProfileInstaller {
    @Volatile var context: Context? = null
    @Volatile var thread: Thread? = null

    /**
     * Androidx's writeProfile writes the app's profile; this one only records the context and the
     * calling thread.
     */
    fun writeProfile(context: Context?) {
        thread = Thread.currentThread()
        this.context = context
    }
}
