// Stand-in for the ticketing back end, for the tests and the local start: the signed tickets (JWT) it issues for its
// validations, with a key pair of its own, and the pictures they name.
package fr.torrolix.stubs.backend

import fr.torrolix.ticket.signedticket.helper.JWTValidator
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.io.Decoders
import io.jsonwebtoken.security.Keys
import java.io.ByteArrayOutputStream
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.spec.PKCS8EncodedKeySpec
import java.time.Instant
import java.time.ZoneId
import java.util.Base64
import java.util.Date
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

/**
 * Signs the tickets RS256 with the private key of `signing-key.pem` (beside the catalogue); the app holds its public
 * key as the raw resources `td__public_key_preprod` and `td__public_key_production`. The tag inside a ticket is signed
 * HS256 with the secret the app checks it with ([JWTValidator.HMAC_SHA_256], Base64).
 */
internal object SignedTickets {

    const val TIME_ZONE = "Europe/Paris"

    private val privateKey: PrivateKey by lazy {
        val pem = SignedTickets::class.java.getResourceAsStream("signing-key.pem")
            ?.reader(Charsets.UTF_8)?.use { it.readText() }
            ?: error("signing-key.pem is not on the class path: pom.xml adds stubs/backend/signing-key.pem as a test resource")
        val der = Base64.getMimeDecoder().decode(pem.lines().filterNot { it.startsWith("-----") }.joinToString(""))
        KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(der))
    }

    /** A ticket with these claims; null claims are left out. */
    fun sign(claims: Map<String, Any?>): String =
        Jwts.builder().setClaims(claims.filterValues { it != null }).signWith(privateKey, SignatureAlgorithm.RS256).compact()

    /** The validation tag: the claims a controller reads from the QR code. */
    fun tag(claims: Map<String, Any?>): String =
        Jwts.builder().setClaims(claims)
            .signWith(Keys.hmacShaKeyFor(Decoders.BASE64.decode(JWTValidator.HMAC_SHA_256)), SignatureAlgorithm.HS256)
            .compact()

    /** The two anti-fraud colours of the day of [date] in the network's zone: every ticket of a day shows the same. */
    fun coloursOfTheDay(date: Date): List<String> {
        val day = Instant.ofEpochMilli(date.time).atZone(ZoneId.of(TIME_ZONE)).toLocalDate().toEpochDay().toInt()
        return listOf(PALETTE[day % PALETTE.size], PALETTE[(day + 3) % PALETTE.size])
    }

    /** The picture named in a ticket: the holder's (one colour per profile) or the background. */
    fun picture(name: String): ByteArray? = when {
        name == "background.png" -> png(0x1B2A41)
        name.startsWith("holder-") && name.endsWith(".png") ->
            name.removeSurrounding("holder-", ".png").toIntOrNull()?.let { png(PICTURE_COLOURS[it % PICTURE_COLOURS.size]) }
        else -> null
    }

    private val PALETTE = listOf("#E53935", "#1E88E5", "#43A047", "#FDD835", "#8E24AA", "#FB8C00", "#00ACC1", "#6D4C41")
    private val PICTURE_COLOURS = listOf(0x9E9E9E, 0xF06292, 0x4DB6AC, 0x7986CB)

    /** A 64 x 64 PNG of one colour (8-bit RGB, no filter). */
    private fun png(rgb: Int, size: Int = 64): ByteArray {
        val row = byteArrayOf(0) + ByteArray(size * 3) { i -> (rgb shr (16 - 8 * (i % 3))).toByte() }
        val pixels = ByteArrayOutputStream().also { out -> DeflaterOutputStream(out).use { z -> repeat(size) { z.write(row) } } }
        val header = ByteArrayOutputStream().apply {
            write(int(size)); write(int(size)); write(byteArrayOf(8, 2, 0, 0, 0))
        }
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            chunk("IHDR", header.toByteArray())
            chunk("IDAT", pixels.toByteArray())
            chunk("IEND", ByteArray(0))
        }.toByteArray()
    }

    private fun ByteArrayOutputStream.chunk(type: String, data: ByteArray) {
        val typed = type.toByteArray(Charsets.US_ASCII) + data
        write(int(data.size))
        write(typed)
        write(int(CRC32().apply { update(typed) }.value.toInt()))
    }

    private fun int(value: Int) = byteArrayOf((value shr 24).toByte(), (value shr 16).toByte(), (value shr 8).toByte(), value.toByte())
}
