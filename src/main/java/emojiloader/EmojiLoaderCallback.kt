/*
 * Declares how emoji metadata loading reports success or failure, with a helper that memory-maps a
 * font from a content URI.
 */
package emojiloader

import android.content.Context
import android.net.Uri
import emojimetadata.EmojiMetadata
import java.io.FileInputStream
import java.io.IOException
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel

/**
 * Receives the loaded emoji metadata, or why it failed to load.
 */
interface EmojiLoaderCallback {
    fun onLoaded(metadata: EmojiMetadata)

    fun onFailed(throwable: Throwable)

    companion object {
        fun mapFont(context: Context, uri: Uri): MappedByteBuffer? = try {
            context.contentResolver.openFileDescriptor(uri, "r")?.use { descriptor ->
                FileInputStream(descriptor.fileDescriptor).channel.use {
                    // Closing the channel and descriptor through use does not undo the mapping, so
                    // the returned buffer outlives both.
                    it.map(FileChannel.MapMode.READ_ONLY, 0, it.size())
                }
            }
        } catch (e: IOException) {
            // An IOException while opening or mapping gives null, as does a provider that returns
            // no descriptor.
            null
        }
    }
}
