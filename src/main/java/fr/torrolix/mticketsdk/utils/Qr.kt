/*
 * Renders a string as a QR code bitmap of black modules on white, returning null when the ZXing
 * encoder rejects the input.
 */
package fr.torrolix.mticketsdk.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

private const val WIDTH = 500

fun encodeAsBitmap(str: String): Bitmap? {
    val result: BitMatrix
    result = try {
        MultiFormatWriter().encode(
            str,
            BarcodeFormat.QR_CODE, WIDTH, WIDTH, null
        )
    } catch (e: IllegalArgumentException) {
        return null
    }
    val w = result.width
    val h = result.height
    // Pixels are stored row by row, so module (x, y) goes to index y * w + x; for example, (3, 2)
    // with w 500 is index 1003.
    val pixels = IntArray(w * h)
    for (y in 0 until h) {
        val offset = y * w
        for (x in 0 until w) {
            pixels[offset + x] = if (result[x, y]) Color.BLACK else Color.WHITE
        }
    }
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixels, 0, 500, 0, 0, w, h)
    return bitmap
}
