/*
 * Reads font data: it trims trace section names and slices the 'Emji' data map out of a font's
 * 'meta' table.
 */
package fontsupport

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Helpers for reading fonts.
 */
object FontSupport {
    private const val META_TAG = 0x6D657461 // 'meta'
    private const val EMOJI_TAG = 0x456D6A69 // 'Emji'

    // A trace section's name may have 127 characters.
    fun sectionName(name: String): String = name.take(127)

    fun readMetadata(buffer: ByteBuffer): ByteBuffer {
        val font = buffer.duplicate().order(ByteOrder.BIG_ENDIAN)
        // The table count is the unsigned short at byte 4; 16-byte records from byte 12 hold the
        // tag, with the table offset at +8.
        val record = (0 until (font.getShort(4).toInt() and 0xFFFF)).map { 12 + 16 * it }
            .firstOrNull { font.getInt(it) == META_TAG } ?: throw IOException("No 'meta' table")
        val table = font.getInt(record + 8)
        val map = (0 until font.getInt(table + 12)).map { table + 16 + 12 * it }
            .firstOrNull { font.getInt(it) == EMOJI_TAG } ?: throw IOException("No 'Emji' map")
        font.position(table + font.getInt(map + 4))
        font.limit(font.position() + font.getInt(map + 8))
        // E.g. table at 28, map offset 28, length 4: the slice covers bytes 56 to 59 and shares
        // the caller's bytes.
        return font.slice()
    }
}
