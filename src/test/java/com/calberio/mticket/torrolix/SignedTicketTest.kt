/*
 * Drives the signed-ticket flow against the ticketing back end that the app is started with.
 * validateATicket gives the signed-in user their first profile, buys and pays one item, validates
 * the contract and returns the validation's qrCode, a JWT. Each test then opens the module's demo
 * screen in MainActivity, or opens TicketPresentationActivity through open, and checks what the
 * pass shows or how it refuses a token. claims reads a JWT's payload without checking its
 * signature. waitFor idles the main looper until a value appears, so loading that finishes later
 * does not race the assertions.
 */
package com.calberio.mticket.torrolix

import android.app.Activity
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.authentication.SignedInUser
import com.calberio.android.eticketing.request.PurchaseItem
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.core.utilities.result.getOrNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.`is`.android.MainActivity
import com.calberio.android.mticket.qrcode.ui.ValidationProofActivity
import com.`is`.android.StubbedISApp
import fr.torrolix.mticketsdk.R
import fr.torrolix.mticketsdk.ui.TicketPresentationActivity
import fr.torrolix.stubs.backend.SignedTickets
import fr.torrolix.ticket.signedticket.helper.JWTValidator
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class SignedTicketTest {

    /** The launcher, showing the module's own screen (torrolix_demo_fragment) from its menu. */
    private fun demoScreen(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also {
        // Selecting the signed_ticket item brings up the demo screen; idling the main looper lets
        // it appear before its views are looked up.
        shadowOf(it).clickMenuItem(R.id.signed_ticket)
        ShadowLooper.idleMainLooper()
    }

    /** From the launcher, the latest validation opens as the holder's pass, whose QR code is the ticket's tag. */
    @Test
    fun theLatestValidationOpensAsThePassAndItsQrCode() {
        // The validation is made first, so it is the latest one when the demo button is clicked.
        val token = validateATicket()
        val launcher = demoScreen()
        launcher.findViewById<View>(R.id.demo).performClick()
        // The click starts the pass by intent, and waitFor polls until Robolectric has recorded
        // it; the token extra must be the validation's JWT unchanged.
        val intent = waitFor { shadowOf(launcher).nextStartedActivity }
        assertEquals(token, intent.getStringExtra("token"))

        // Robolectric does not launch started activities, so the pass is built by hand from the
        // recorded intent.
        val pass = Robolectric.buildActivity(TicketPresentationActivity::class.java, intent).setup().get()
        assertEquals("Single ticket", waitFor { pass.text(R.id.txt_product_name) })
        // The tcd claim, read from the token's payload, must be the text of txt_ticket_code.
        assertEquals(claims(token)["tcd"].asString, pass.text(R.id.txt_ticket_code))
        // This only waits for some drawable to be set; if none comes, waitFor fails with "not
        // shown in time".
        waitFor { pass.findViewById<ImageView>(R.id.img_profile_picture).drawable } // the holder's picture, from the back end

        // After btn_switch is clicked, the qr_code view is polled until its drawable is a
        // BitmapDrawable.
        pass.findViewById<View>(R.id.btn_switch).performClick()
        val qr = waitFor { (pass.findViewById<ImageView>(R.id.qr_code)?.drawable as? BitmapDrawable)?.bitmap }
        // getPixels fills one ARGB int per pixel with a row stride of qr.width, the layout
        // RGBLuminanceSource takes.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // ZXing decodes the bitmap on screen, so the check covers the pixels shown rather than a
        // string handed to the view.
        val shown = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        // the tag, signed anew with the shared secret and the time it is shown
        Jwts.parserBuilder().setSigningKey(Keys.hmacShaKeyFor(JWTValidator.HMAC_SHA_256.toByteArray())).build().parseClaimsJws(shown)
        // vtg is itself a JWT; its claims are read from its payload.
        val tag = claims(claims(token)["vtg"].asString)
        // Each claim of the tag must reappear with the same value in the shown code, which may add
        // only iat. The values are compared as strings, so numbers and text compare alike.
        assertEquals(tag.keySet().associateWith { tag[it].asString }, claims(shown).keySet().minus("iat").associateWith { claims(shown)[it].asString })
    }

    /** The proof the app binds for an ongoing ticket ("demo other") is the QR-code proof of the same validation. */
    @Test
    fun theOngoingTicketProofIsTheQrCode() {
        val token = validateATicket()
        val launcher = demoScreen()
        // demo_other starts ValidationProofActivity with the same JWT under INTENT_QR_CODE; the
        // test checks only the intent and never builds that activity.
        launcher.findViewById<View>(R.id.demo_other).performClick()
        val intent = waitFor { shadowOf(launcher).nextStartedActivity }
        assertEquals(ValidationProofActivity::class.java.name, intent.component?.className)
        assertEquals(token, intent.getStringExtra("INTENT_QR_CODE"))
    }

    /** A ticket past its validity still opens, in the expired state: no anti-fraud animation, the expired panel. */
    @Test
    fun anExpiredTicketShowsExpired() {
        val claims = claims(validateATicket())
        val twoHours = 7200L
        // Each of these times moves 7200 s earlier, so a window that ended 60 min from now ends 60
        // min ago; iat is left as it was.
        listOf("exp", "tst", "tnd", "vst", "vnd").forEach { claims.addProperty(it, claims[it].asLong - twoHours) }
        // toPlain turns each Gson value back into a Long, a String or a list of strings. The
        // claims are then re-signed with SignedTickets.sign, which also signs the back end's own
        // codes, so only the times differ.
        val pass = open(SignedTickets.sign(claims.keySet().associateWith { claims[it].toPlain() }))
        waitFor { pass.findViewById<View>(R.id.container_expired).takeIf { it.visibility == View.VISIBLE } }
        assertEquals(View.GONE, pass.findViewById<View>(R.id.container_anti_fraud).visibility)
    }

    /** A ticket whose content was changed after signing is refused: the screen closes with its error code. */
    @Test
    fun aBadlySignedTicketIsRefused() {
        // The destructuring takes the three dot-separated parts of the JWT; a token with fewer
        // parts would throw here.
        val (header, payload, signature) = validateATicket().split(".")
        // The payload is decoded, its label swapped and re-encoded as unpadded base64url. The old
        // header and signature are kept, so only the signature check can catch the change.
        val changed = String(Base64.getUrlDecoder().decode(payload)).replace("Single ticket", "Annual pass")
        val pass = open("$header.${Base64.getUrlEncoder().withoutPadding().encodeToString(changed.toByteArray())}.$signature")
        // open stops after create() for a pass that finishes while being created, so isFinishing
        // holds right away.
        assertTrue(pass.isFinishing)
        assertEquals(TicketPresentationActivity.ResultCode.ERROR_INVALID_PARAMETER.code, shadowOf(pass).resultCode)
    }

    /** Without a ticket the screen closes at once with its own error code. */
    @Test
    fun noTicketIsRefused() {
        val pass = open("")
        assertTrue(pass.isFinishing)
        assertEquals(TicketPresentationActivity.ResultCode.ERROR_EMPTY_PARAMETER.code, shadowOf(pass).resultCode)
    }

    /**
     * The signed-in user takes their first ticketing profile, buys a single ticket, pays and validates it; the
     * validation's code as the back end lists it.
     */
    private fun validateATicket(): String = runBlocking {
        // online: Robolectric's network has no capabilities until given some
        val connectivity = GlobalContext.get().get<Context>().getSystemService(ConnectivityManager::class.java)
        // The active network is given the INTERNET capability again, in the same way as
        // StubbedISApp.onCreate.
        val internet = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val repository = GlobalContext.get().get<TicketRepository>()
        // The !! fails unless a user is signed in when the test starts; the user's id goes to the
        // repository through toInt.
        val profiles = repository.getProfileList(GlobalContext.get().get<SignedInUser>().user!!.id.toInt(), null)
        repository.selectNewProfile(profiles.getOrNull()!!.first())
        val form = repository.requestPayment(PurchaseRequest(listOf(PurchaseItem("101", "CITY", 1)), saveTheCard = false, savedCard = null))
        // The form URL ends with the payment id, for example ".../payment/3" gives "3". markPaid
        // creates the contract; without it, single() below throws.
        StubbedISApp.running!!.markPaid(form.getOrNull()!!.formUrl!!.substringAfterLast('/'))
        // single() throws unless exactly one contract comes back, which is the one just paid for.
        val contract = repository.retrieveContracts(refresh = true).getOrNull()!!.single()
        repository.validateTicket(ValidationRequest(contract.id, 1, "stop-1"), enableOffline = false)
        // The one validation of this contract carries the JWT that the tests use; the !! fails if
        // it has no qrCode.
        repository.fetchValidations(refresh = true).getOrNull()!!.single().qrCode!!
    }

    /** The pass opened as the app opens it, with [token]; as on a device, a screen finished in its creation is not shown. */
    private fun open(token: String): Activity {
        val launcher = demoScreen()
        // The pass is started from the launcher as the app starts it, and its intent is read back
        // from the launcher's shadow.
        DisplayOngoingTicketTorrolix().displayOnGoing(launcher, token)
        val pass = Robolectric.buildActivity(TicketPresentationActivity::class.java, shadowOf(launcher).nextStartedActivity).create()
        if (!pass.get().isFinishing) pass.start().postCreate(null).resume().visible()
        return pass.get()
    }

    /**
     * This reads the middle, payload part of a JWT with the URL-safe decoder. The signature is not
     * checked, so changed or expired tokens can still be read.
     */
    private fun claims(jwt: String): JsonObject =
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(jwt.split(".")[1]))).asJsonObject

    /**
     * JSON numbers become Long and arrays become lists of strings; other primitives become
     * strings, while a JSON null or object throws at asJsonPrimitive.
     */
    private fun com.google.gson.JsonElement.toPlain(): Any = when {
        isJsonArray -> asJsonArray.map { it.asString }
        asJsonPrimitive.isNumber -> asLong
        else -> asString
    }

    /**
     * This gives null when the view is missing or its text is empty, so waitFor keeps polling
     * until text is set.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.text?.toString()?.takeIf { it.isNotEmpty() }

    /**
     * waitFor makes up to 100 tries, each idling the main looper and then returning the first
     * non-null value, with 50 ms sleeps between them (about 5 s in all). After that, error()
     * throws an IllegalStateException.
     */
    private fun <T> waitFor(what: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        error("not shown in time")
    }
}
