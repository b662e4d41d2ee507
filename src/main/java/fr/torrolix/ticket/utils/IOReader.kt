/*
 * Reads streams and raw resources fully into memory. The `use` call closes the stream even when
 * reading throws.
 */
package fr.torrolix.ticket.utils

import android.content.Context
import androidx.annotation.RawRes
import java.io.InputStream

object IOReader {
    /** Reads the stream to its end and closes it. */
    fun read(input: InputStream): ByteArray = input.use { it.readBytes() }

    /** The text of a raw resource, read as UTF-8. */
    fun readRawText(ctx: Context, @RawRes id: Int): String =
        String(read(ctx.resources.openRawResource(id)), Charsets.UTF_8)
}
