package emojimetadata

import android.graphics.Typeface
import java.nio.ByteBuffer

/**
 * The emoji font's typeface and the metadata read from it.
 */
class EmojiMetadata(val typeface: Typeface, val metadata: ByteBuffer)
