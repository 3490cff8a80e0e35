/*
 * Fetches the requested font through FontsContract and holds the emoji loader callback, which
 * cleanUp clears while holding lock.
 */
package emoji

import android.content.Context
import android.provider.FontRequest
import android.provider.FontsContract
import emojiloader.EmojiLoaderCallback
import fontinfo.FontFetchResult

/**
 * Loads the emoji font that [request] asks for and reports to [callback].
 */
class FontLoadTask(val context: Context, val request: FontRequest, var callback: EmojiLoaderCallback?) {
    val lock = Any()

    fun fetchFont(): FontFetchResult {
        val result = FontsContract.fetchFonts(context, null, request)
        // Only a family status of OK yields a font, and then only the first one; an OK status with
        // no fonts still throws, with the OK code in the message.
        return result.fonts?.firstOrNull().takeIf { result.statusCode == FontsContract.FontFamilyResult.STATUS_OK }
            ?: throw RuntimeException("fetchFonts failed (" + result.statusCode + ")")
    }

    fun cleanUp() {
        synchronized(lock) { callback = null }
    }
}
