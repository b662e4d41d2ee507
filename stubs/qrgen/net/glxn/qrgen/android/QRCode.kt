package net.glxn.qrgen.android

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Small working replacement of QRGen's Android entry point (no registry here serves
 * `net.glxn.qrgen`): `QRCode.from(text).withSize(w, h).bitmap()` draws the text's QR code,
 * encoded by zxing, black on white.
 */
class QRCode private constructor(private val text: String) {

    private var width = 125
    private var height = 125

    fun withSize(width: Int, height: Int): QRCode = apply {
        this.width = width
        this.height = height
    }

    fun bitmap(): Bitmap {
        // Encoding failures surface here as zxing's WriterException, whereas QRGen wraps them in
        // its own QRGenerationException.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        @JvmStatic
        fun from(text: String): QRCode = QRCode(text)
    }
}
