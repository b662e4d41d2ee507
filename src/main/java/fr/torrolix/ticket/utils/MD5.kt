/*
 * Hashes text with MD5 through MessageDigest and writes each digest byte as two hex digits.
 */
package fr.torrolix.ticket.utils

import java.security.MessageDigest

object MD5 {
    /** The MD5 digest of the text's UTF-8 bytes, as 32 lower-case hex digits. */
    fun encode(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
}
