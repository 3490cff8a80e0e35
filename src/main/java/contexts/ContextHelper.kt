/*
 * Fetches a system service by its class; the result is null when the context offers no such
 * service.
 */
package contexts

import android.content.Context

/**
 * Looks up system services through a context.
 */
object ContextHelper {
    fun <T> getSystemService(context: Context, serviceClass: Class<T>): T? = context.getSystemService(serviceClass)
}
