/*
 * Finds the name to show for a file given by its URI.
 */
package com.calberio.core.util

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

object FileUtils {
    /**
     * The name the file at [uri] shows to the user: the provider's display name, else the last
     * segment of its path.
     */
    fun getFileName(context: Context, uri: Uri): String? {
        // Only content URIs are looked up with their provider. Other schemes go straight to the
        // path.
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // A provider with no result, an empty cursor, a missing column or a null value
                    // all fall through to the path segment.
                    if (index >= 0) cursor.getString(index)?.let { return it }
                }
            }
        }
        // Example: a URI ending in docs/report.pdf gives report.pdf. The result is null when the
        // URI has no path.
        return uri.lastPathSegment?.substringAfterLast('/')
    }
}
