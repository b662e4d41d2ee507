/*
 * Maps a scanner launch to a typed outcome: createIntent passes the caller's extras to
 * BarcodeScanningActivity, and parseResult reads back what that screen left on finishing.
 */
package com.calberio.feature.barcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.feature.recognizer.BaseRecognizerActivity

/**
 * Opens the QR code scanner and gives what it read as the [QrCodeResult] that the validation
 * gestures take (`ValidationDelegate.onQRCodeResult`). The input is the scanner's extras (title,
 * sub-title, handwritten input...), null for none.
 *
 * The scanner answers RESULT_OK with the code (scanned or typed) under "BARCODE_OBJECT": a
 * QRCODE; RESULT_CANCELED with the refused permission under MISSING_PERMISSION: a
 * MISSING_PERMISSION naming it; any other end (back, close): CANCELLED.
 */
class ScanQrCode : ActivityResultContract<Bundle?, QrCodeResult>() {

    /**
     * A null input adds no extras.
     */
    override fun createIntent(context: Context, input: Bundle?): Intent =
        Intent(context, BarcodeScanningActivity::class.java).apply { input?.let { putExtras(it) } }

    override fun parseResult(resultCode: Int, intent: Intent?): QrCodeResult {
        // Read before the result code is checked, so a permission name counts on any result other
        // than RESULT_OK, not only RESULT_CANCELED.
        val missingPermission = intent?.getStringExtra(BaseRecognizerActivity.MISSING_PERMISSION)
        return when {
            // OK takes precedence over any permission extra; the code string is null when the
            // extra is absent.
            resultCode == Activity.RESULT_OK ->
                QrCodeResult(QrCodeResult.Type.QRCODE, intent?.getStringExtra("BARCODE_OBJECT"))
            missingPermission != null -> QrCodeResult(QrCodeResult.Type.MISSING_PERMISSION, missingPermission)
            else -> QrCodeResult(QrCodeResult.Type.CANCELLED)
        }
    }
}
