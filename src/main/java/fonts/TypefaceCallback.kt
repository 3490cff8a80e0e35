/*
 * A fun interface, so a lambda can take the loaded typeface, which may be null.
 */
package fonts

import android.graphics.Typeface

/**
 * Receives a loaded typeface.
 */
fun interface TypefaceCallback {
    fun onTypefaceLoaded(typeface: Typeface?)
}
