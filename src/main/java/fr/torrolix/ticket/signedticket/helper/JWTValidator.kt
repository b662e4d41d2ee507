/*
 * Checks compact JWS tokens and builds HMAC-signed tags. verify takes RSA-signed tokens and tries
 * two bundled public keys in turn, preprod then production. generateHmacSha256Signature and
 * verifyHmacSha256 both key on the HMAC_SHA_256 constant. Every failure is logged through Timber
 * and returned inside a result object rather than thrown.
 */
package fr.torrolix.ticket.signedticket.helper

import android.content.Context
import androidx.collection.ArrayMap
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import fr.torrolix.mticketsdk.R
import fr.torrolix.ticket.utils.Base64Decoder
import fr.torrolix.ticket.utils.Cryptography
import fr.torrolix.ticket.utils.IOReader
import io.jsonwebtoken.ExpiredJwtException
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.security.WeakKeyException
import java.security.interfaces.RSAPublicKey
import java.util.Date
import kotlin.text.Charsets
import org.json.JSONObject
import timber.log.Timber

class JWTValidator(private val ctx: Context) {

    /**
     * Read and parsed only on first access, which happens inside verify's try block, so a missing
     * or malformed key file is caught there like a signature mismatch.
     */
    private val rsaPublicKeyPreprod: RSAPublicKey by lazy {
        Cryptography.parseStringRSAPublicKey(
            IOReader.readRawText(
                ctx,
                R.raw.td__public_key_preprod
            )
        )
    }

    private val rsaPublicKeyProduction: RSAPublicKey by lazy {
        Cryptography.parseStringRSAPublicKey(
            IOReader.readRawText(
                ctx,
                R.raw.td__public_key_production
            )
        )
    }

    /**
     * isJwtExpired stays null when no key verified the token; error is set only for format or
     * decoding failures.
     */
    data class JwtResult(
        val isSignatureValid: Boolean = false,
        val isJwtExpired: Boolean? = null,
        val payload: JsonElement? = null,
        val error: Throwable? = null
    )

    fun verify(jwt: String): JwtResult {
        /**
         * "a.b" splits into 2 parts and "a.b.c.d" into 4; both are rejected before any decoding.
         */
        val parts = jwt.split(".")
        if (parts.size != 3) {
            return JwtResult(false, error = Throwable("bad format JWT!!"))
        }
        var payload: JsonElement?

        try {
            // The payload is decoded before the signature check so that it can be returned even
            // for an expired token.
            payload =
                JsonParser.parseString(String(Base64Decoder.decodeUrlSafe(parts[1]), Charsets.UTF_8))
            // The header and signature results are discarded; these calls only make a malformed
            // segment throw here instead of later.
            JsonParser.parseString(String(Base64Decoder.decodeUrlSafe(parts[0]), Charsets.UTF_8))
            Base64Decoder.decodeUrlSafe(parts[2])

        } catch (e: Exception) {
            Timber.e(e)
            return JwtResult(
                false,
                error = e
            )
        }

        // Try the preprod key first, then fall back to the production key.
        try {
            Jwts.parser().setSigningKey(rsaPublicKeyPreprod).parseClaimsJws(jwt)
            return JwtResult(
                isSignatureValid = true,
                isJwtExpired = false,
                payload = payload,
                error = null
            )
        } catch (e: ExpiredJwtException) {
            // jjwt checks the signature before the expiry claim, so this exception means the key
            // matched and only the time check failed.
            Timber.w(e)
            return JwtResult(
                isSignatureValid = true,
                isJwtExpired = true,
                payload = payload,
                error = null
            )
        } catch (e: Exception) {
            // Any other failure, including a signature mismatch, falls through to the production
            // key.
            Timber.v(e)
            try {
                Jwts.parser().setSigningKey(rsaPublicKeyProduction).parseClaimsJws(jwt)
                return JwtResult(true, false, payload, null)
            } catch (e: ExpiredJwtException) {
                Timber.w(e)
                return JwtResult(
                    isSignatureValid = true,
                    isJwtExpired = true,
                    payload = payload,
                    error = null
                )
            } catch (e: Exception) {
                Timber.v(e)
            }
        }
        /**
         * Neither key verified the token; unlike a format failure, no error is attached.
         */
        return JwtResult(
            isSignatureValid = false,
            isJwtExpired = null,
            payload = null,
            error = null
        )
    }

    fun generateHmacSha256Signature(validationTagData: JsonElement): String {

        // Round-trips through Gson text into org.json only to iterate the top-level keys.
        val jwtObj = JSONObject(Gson().toJson(validationTagData))
        val keys = jwtObj.keys()
        val jwtPayload: MutableMap<String, Any> = ArrayMap()
        while (keys.hasNext()) {
            val key = keys.next()
            // Each value is stored as its string form, so a number 5 becomes the claim "5".
            jwtPayload[key] = jwtObj.getString(key)
        }

        // An issued-at claim with the current time is added, so two tags for the same data differ.
        val tag = Jwts.builder()
            .addClaims(jwtPayload)
            .setIssuedAt(Date())
            .signWith(
                SignatureAlgorithm.HS256,
                HMAC_SHA_256.toByteArray(charset = Charsets.UTF_8)
            )
            .compact()

        return tag
    }

    data class HmacResult(
        val isSignatureValid: Boolean = false,
        val payload: JsonElement? = null
    )

    fun verifyHmacSha256(tag: String): HmacResult {
        val parts = tag.split(".")
        if (parts.size != 3) {
            return HmacResult(
                isSignatureValid = false,
                payload = null,
            )
        }
        val payload = try {
            JsonParser.parseString(String(Base64Decoder.decodeUrlSafe(parts[1]), Charsets.UTF_8))
        } catch (e: Exception) {
            Timber.e(e)
            return HmacResult(
                isSignatureValid = false,
                payload = null,
            )
        }

        try {
            // An ExpiredJwtException is caught by the generic catch below, so an expired tag
            // counts as invalid, unlike in verify.
            Jwts.parser().setSigningKey(HMAC_SHA_256).parseClaimsJws(tag)
            return HmacResult(isSignatureValid = true, payload = payload)
        } catch (e: WeakKeyException) {
            // A key rejected as too weak cannot verify the signature, so the tag is reported invalid.
            Timber.e(e)
            return HmacResult(
                isSignatureValid = false,
                payload = null,
            )
        } catch (e: Exception) {
            Timber.e(e)
        }
        return HmacResult(
            isSignatureValid = false,
            payload = null,
        )
    }

    companion object {
        const val HMAC_SHA_256 = "aun2zJZFnl0HkcR8c1Up35/03MCWqICO4DGv/2rqidU="
    }
}
