/*
 * Runs BarcodeScanningActivity against the ImageCamera bound in Koin as the camera provider, which
 * is handed a prepared frame to show. Each test opens the scanner with the intent ScanQrCode
 * builds and reads the outcome by passing the activity's recorded result code and intent back
 * through ScanQrCode.parseResult, so both halves of that contract are exercised. idle advances the
 * main looper by 100 ms and sleeps briefly so work off the main thread can post back; runUntil
 * repeats it up to 100 times.
 */
package com.calberio.feature.barcode

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.LifecycleCameraProvider
import androidx.test.core.app.ApplicationProvider
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.feature.recognizer.data.WorkflowState
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import fr.torrolix.stubs.camera.ImageCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The QR code scanner, opened as the validation gestures open it ([ScanQrCode]). */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanningActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The cast fails when the test class is built if Koin binds any other camera provider.
     */
    private val camera = GlobalContext.get().get<LifecycleCameraProvider>() as ImageCamera

    @Test
    fun aQrCodeInFrontOfTheCameraComesBackToTheCaller() {
        camera.show(frame(qrCode = "GATE-42;LINE-7"))
        val activity = open()

        // Finishing means the scanner has set its result and is closing.
        runUntil { activity.isFinishing }

        assertEquals(QrCodeResult(QrCodeResult.Type.QRCODE, "GATE-42;LINE-7"), result(activity))
    }

    @Test
    fun aFrameWithoutACodeKeepsScanning() {
        camera.show(frame(qrCode = null))
        val activity = open()

        // Waits for the first workflow state, then ten more frames, after which the scanner must
        // still be detecting and not finishing.
        runUntil { activity.viewModel.workflowState.value != null }
        repeat(10) { idle() }

        assertEquals(WorkflowState.DETECTING, activity.viewModel.workflowState.value)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun otherEnds() {
        // a typed code comes back as a scanned one
        camera.show(frame(qrCode = null))
        open().let { activity ->
            activity.binding.codeEditText.setText("TYPED-7")
            // The done action submits the typed text; the result is read without idling.
            activity.binding.codeEditText.onEditorAction(EditorInfo.IME_ACTION_DONE)
            assertEquals(QrCodeResult(QrCodeResult.Type.QRCODE, "TYPED-7"), result(activity))
        }
        // closed: cancelled
        open().let { activity ->
            activity.binding.closeButton.performClick()
            // The looper is idled before the cancelled result is read.
            idle()
            assertEquals(QrCodeResult(QrCodeResult.Type.CANCELLED), result(activity))
        }
        // the camera refused: the scanner says so, and ends naming the permission
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        open(grant = false).let { activity ->
            val request = shadowOf(activity).lastRequestedPermission
            // Feeds the denial back with the request's own code and permissions, as the system
            // would.
            activity.onRequestPermissionsResult(
                request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
            )
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The dialog's positive button ends the scanner with the missing-permission result.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            idle()
            assertEquals(QrCodeResult(QrCodeResult.Type.MISSING_PERMISSION, Manifest.permission.CAMERA), result(activity))
        }
    }

    private fun open(grant: Boolean = true): BarcodeScanningActivity {
        if (grant) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val intent = ScanQrCode().createIntent(app, null)
        return Robolectric.buildActivity(BarcodeScanningActivity::class.java, intent).setup().get()
    }

    private fun result(activity: Activity): QrCodeResult {
        val shadow = shadowOf(activity)
        return ScanQrCode().parseResult(shadow.resultCode, shadow.resultIntent)
    }

    /** A portrait frame, white, with a QR code of [qrCode] filling most of its width. */
    private fun frame(qrCode: String?): Bitmap {
        // A 480 by 640 portrait frame, all white.
        val frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        if (qrCode != null) {
            val matrix = QRCodeWriter().encode(qrCode, BarcodeFormat.QR_CODE, 440, 440)
            // Index it maps to column it % 440 and row it / 440; for example, index 441 is column
            // 1, row 1.
            val pixels = IntArray(440 * 440) { if (matrix[it % 440, it / 440]) Color.BLACK else Color.WHITE }
            // Placed at x 20 and y 100, leaving 20 pixels on each side (20 + 440 + 20 = 480) and
            // covering rows 100 to 539 of 640.
            frame.setPixels(pixels, 0, 440, 20, 100, 440, 440)
        }
        return frame
    }

    private fun idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(20)
    }

    private fun runUntil(condition: () -> Boolean) {
        repeat(100) {
            if (condition()) return
            idle()
        }
        // Reached only if the condition stays false through all 100 idles, about 12 seconds.
        throw AssertionError("not reached in 100 frames")
    }
}
