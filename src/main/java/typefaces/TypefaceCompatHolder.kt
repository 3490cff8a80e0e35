/*
 * Copies the font nearest to a style from its provider into a temporary cache file and makes a
 * Typeface from it; the copy is deleted whether or not that succeeds.
 */
package typefaces

import android.content.Context
import android.graphics.Typeface
import fontinfo.FontFetchResult
import java.io.File
import kotlin.math.abs

/**
 * Makes a typeface of the font nearest to a style, through a temporary copy.
 */
class TypefaceCompatHolder {
    fun createFromFontInfo(context: Context, fonts: Array<FontFetchResult?>, style: Int): Typeface? {
        val weight = if (style and Typeface.BOLD != 0) 700 else 400
        val italic = style and Typeface.ITALIC != 0
        val font = fonts.filterNotNull()
            .minByOrNull { abs(it.weight - weight) * 2 + if (it.isItalic == italic) 0 else 1 } ?: return null
        val file = File.createTempFile("font", null, context.cacheDir)
        return try {
            // A null stream fails the !! and, like any read or typeface error, gives null.
            context.contentResolver.openInputStream(font.uri)!!.use { file.writeBytes(it.readBytes()) }
            Typeface.createFromFile(file)
        } catch (e: Exception) {
            null
        } finally {
            file.delete()
        }
    }

    companion object {
        val impl = TypefaceCompatHolder()
    }
}
