/*
 * Reads the whole picture behind the uri and gives back the uri unchanged when it already fits.
 * Otherwise it decodes the bytes, re-encodes them once as JPEG and stores the result either over
 * the uri or in a new cache file. Anything thrown along the way, including the error() calls, is
 * caught by runCatching and turned into a Result error.
 */
package com.calberio.core.util.coil

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.calberio.core.utilities.result.Result
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Makes the picture at this uri fit in [maxSize] bytes: it is kept as it is when it already fits,
 * else it is re-encoded as JPEG at [quality] (0 to 100) and, when [overwrite], written back to
 * this uri, otherwise to a new file of the app's cache. Gives the uri of the picture that fits,
 * or an error for what is not a picture, can't be read or still does not fit.
 */
fun Uri.compressFile(context: Context, maxSize: Long, quality: Int, overwrite: Boolean): Result<Uri> = runCatching {
    val resolver = context.contentResolver
    // The picture is held in memory in full. A provider that gives no stream makes this an error.
    val bytes = resolver.openInputStream(this)?.use { it.readBytes() } ?: error("nothing to read at $this")
    // runCatching is inline, so this return leaves compressFile itself. For example, 400 000 bytes
    // with maxSize 500 000 gives back the same uri without decoding.
    if (bytes.size <= maxSize) return Result.success(this)
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: error("not a picture: $this")
    val compressed = ByteArrayOutputStream().use { out ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        out.toByteArray()
    }
    // There is one pass at the given quality and no retry at a lower one.
    if (compressed.size > maxSize) error("${compressed.size} bytes after compression, more than $maxSize")
    if (overwrite) {
        // Mode "wt" truncates, so no old bytes stay past the end of the shorter output.
        resolver.openOutputStream(this, "wt")?.use { it.write(compressed) } ?: error("can't write to $this")
        this
    } else {
        // createTempFile picks a unique name, so earlier results in the cache are not overwritten.
        val file = File.createTempFile("compressed_", ".jpg", context.cacheDir)
        file.writeBytes(compressed)
        Uri.fromFile(file)
    }
}.fold({ Result.success(it) }, { Result.error(it) })
