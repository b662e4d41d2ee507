/*
 * Turns the URL-safe Base64 of a JWT part into bytes, using the platform decoder with wrapping
 * turned off.
 */
package fr.torrolix.ticket.utils

import android.util.Base64

object Base64Decoder {
    /**
     * Decodes the URL-safe Base64 of a JWT part ('-' and '_', padding optional); throws
     * IllegalArgumentException on text that is not Base64.
     */
    fun decodeUrlSafe(text: String): ByteArray =
        Base64.decode(text, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
}
