/*
 * Makes a real validation, opens the proof screen from the class and arguments that the
 * GetValidationProofViewUseCase bound in Koin returns, and checks its layout and the content of
 * its QR code. GraphicsMode NATIVE makes Robolectric draw real pixels, which both the toolbar's
 * back-arrow check and the ZXing decode of the QR image need. validate enrols, pays and validates
 * product 101, then reads the single validation from the history use case. shown decodes the image
 * currently in the ImageView, and the test polls it against the back end's current code.
 */
package com.calberio.android.mticket.qrcode.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import com.calberio.android.eticketing.domain.GetValidationProofViewUseCase
import com.calberio.android.eticketing.domain.GetValidationsHistoryUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.android.mticket.qrcode.R
import com.calberio.core.utilities.result.getOrNull
import com.calberio.android.eticketing.ui.buys.enrol
import com.calberio.android.eticketing.ui.buys.payAndValidate
import com.`is`.android.sharedextensions.toBitmap
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * A validation's proof, opened as the proof use case that the app binds opens it, shows the QR code of the
 * validation, renewed by the back end when the screen opens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ValidationProofTest {

    /**
     * A getter, so every use resolves the TicketRepository from the Koin graph current at that
     * moment.
     */
    private val repository: TicketRepository get() = GlobalContext.get().get()

    private fun validate(): HistoryItem.Validation {
        enrol()
        payAndValidate("101")
        // Runs on Dispatchers.IO with a refreshed history; single throws unless there is exactly
        // one Validation item.
        return runBlocking(Dispatchers.IO) {
            GetValidationsHistoryUseCase(repository)(true).getOrNull()!!.filterIsInstance<HistoryItem.Validation>().single()
        }
    }

    private fun shown(qr: ImageView): String? {
        // Returns null while the drawable is not a bitmap, so the polling loop keeps waiting.
        val bitmap = (qr.drawable as? BitmapDrawable)?.bitmap ?: return null
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        // PURE_BARCODE tells ZXing the image holds only the code; a bitmap without a readable code
        // makes decode throw, which ends the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    @Test
    fun theProofShowsTheValidationsCodeRenewedByTheBackEnd() {
        val validation = validate()
        // the back end signs a code with its time in seconds: a renewal in the same second gives the same code
        Thread.sleep(1_100)
        // The use case describes the screen as a class and a bundle; they become the intent's
        // target and extras.
        val view = runBlocking { GlobalContext.get().get<GetValidationProofViewUseCase>()(validation) }.getOrNull()!!
        val intent = Intent(ApplicationProvider.getApplicationContext(), view.clazz).putExtras(view.args)
        // setup takes the activity through create, start and resume to visible, so the views below
        // have sizes and positions.
        val proof = Robolectric.buildActivity(ValidationProofActivity::class.java, intent).setup().get()
        val qr = proof.findViewById<ImageView>(R.id.qrcode)
        // laid out: the toolbar and its title on top, the product and the labelled validity below it, then the QR code, large
        val toolbar = proof.findViewById<Toolbar>(R.id.toolbar)
        assertEquals("Validation proof", toolbar.title)
        // the back arrow is light on the bar, as the title is
        val drawn = toolbar.navigationIcon!!.toBitmap()
        // The centre pixel of the drawn arrow must be visible and have luminance above 0.8, that
        // is near white.
        val shaft = drawn.getPixel(drawn.width / 2, drawn.height / 2)
        assertTrue(Color.alpha(shaft) > 0 && Color.luminance(shaft) > 0.8f)
        val labels = listOf(R.id.start_validation_label, R.id.end_validation_label).map { proof.findViewById<TextView>(it) }
        assertTrue(labels.all { it.text.isNotBlank() })
        // Returns the y coordinate of the view's top in window coordinates.
        fun View.top() = IntArray(2).also(::getLocationInWindow)[1]
        assertTrue(proof.findViewById<View>(R.id.product_name).top() >= toolbar.top() + toolbar.height)
        assertTrue(labels[1].top() > labels[0].top() && qr.top() >= labels[1].top() + labels[1].height)
        // The QR code must be wider than half of the root view.
        assertTrue(qr.width > qr.rootView.width / 2)

        // the code the back end renewed when the screen opened
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            // The current code is fetched again on each pass, so a renewal that lands during
            // polling still counts.
            val current = runBlocking(Dispatchers.IO) { repository.fetchValidations(refresh = true).getOrNull()!!.single().qrCode }
            // Passes only when the decoded code differs from the validation's original proof and
            // equals the back end's current code.
            if (shown(qr)?.let { it != validation.proof && it == current } == true) return
            Thread.sleep(50)
        }
        error("the QR code shows ${shown(qr)}")
    }
}
