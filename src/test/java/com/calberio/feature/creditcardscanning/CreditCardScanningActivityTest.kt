/*
 * Runs CreditCardScanningActivity from start to result under Robolectric. The drawn card is handed
 * to the camera provider that Koin supplies, and the camera permission is granted. The activity is
 * then created and the main looper is idled until the activity finishes. The result intent must
 * carry a CreditCardInfo whose number is the card's digits without spaces and whose validity is
 * the printed date. The NATIVE graphics mode makes Robolectric draw real pixels, so the text on
 * the frame can be read.
 */
package com.calberio.feature.creditcardscanning

import android.Manifest
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.calberio.vision.creditcard.CreditCardInfo
import fr.torrolix.stubs.camera.ImageCamera
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The payment card scanner reads a card held in front of the camera. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreditCardScanningActivityTest {

    @Test
    fun aCardInFrontOfTheCameraComesBackToTheCaller() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        (GlobalContext.get().get<LifecycleCameraProvider>() as ImageCamera).show(card("4970 1012 3456 7893", "09/28"))
        // The permission is granted before setup(), which creates, starts and resumes the activity
        // in one go.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(CreditCardScanningActivity::class.java).setup().get()

        // This allows up to 100 rounds of 100 ms of main-looper time plus 20 ms of real sleep for
        // the reading to post its result. Once the activity is finishing, return@repeat only skips
        // the body, so the remaining rounds do nothing.
        repeat(100) {
            if (activity.isFinishing) return@repeat
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }

        val shadow = shadowOf(activity)
        // If no card was read within the rounds, the result code is not RESULT_OK and the test
        // fails here.
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // The !! fails with a NullPointerException when the result intent has no card under
        // CREDIT_CARD_OBJECT.
        val card = shadow.resultIntent.getParcelableExtra<CreditCardInfo>(CreditCardScanningActivity.CREDIT_CARD_OBJECT)!!
        assertEquals("4970101234567893", card.number)
        assertEquals("09/28", card.validity)
    }

    /** A portrait frame: a light card printed with its number and validity date. */
    private fun card(number: String, validity: String): Bitmap {
        // The frame is 480 by 640, portrait. The number sits at y 320 and the date 60 px lower,
        // both 40 px from the left, in 32 px black monospace on a near-white fill.
        val frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = Typeface.MONOSPACE
            textSize = 32f
            color = Color.BLACK
        }
        Canvas(frame).apply {
            drawColor(Color.rgb(230, 230, 240))
            drawText(number, 40f, 320f, paint)
            drawText(validity, 40f, 380f, paint)
        }
        return frame
    }
}
