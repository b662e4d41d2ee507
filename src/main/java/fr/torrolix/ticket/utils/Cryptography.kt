/*
 * Reads an RSA public key from text. Any armour lines are dropped, the rest is joined into one
 * Base64 string, and that string is decoded into X.509 bytes for a KeyFactory.
 */
package fr.torrolix.ticket.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.interfaces.RSAPublicKey
import java.security.spec.X509EncodedKeySpec

object Cryptography {
    /**
     * Reads an RSA public key written as PEM ("-----BEGIN PUBLIC KEY-----") or as the bare Base64
     * of its X.509 encoding; throws when the text holds no RSA public key.
     */
    fun parseStringRSAPublicKey(text: String): RSAPublicKey {
        // Drops every line that starts with "-----" and joins the rest, so PEM input and a bare
        // Base64 body give the same string.
        val base64 = text.lines().filterNot { it.startsWith("-----") }.joinToString("").trim()
        val spec = X509EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT))
        // The cast can hold because the factory is created for "RSA".
        return KeyFactory.getInstance("RSA").generatePublic(spec) as RSAPublicKey
    }
}
