package tracing

import android.os.Build

/**
 * What tracing needs to know of the platform.
 */
object TraceHelper {
    val apiLevel: Int
        get() = Build.VERSION.SDK_INT
}
