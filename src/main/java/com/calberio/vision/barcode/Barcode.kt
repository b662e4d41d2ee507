package com.calberio.vision.barcode

import android.graphics.Rect

/**
 * A barcode found in a frame: what it says and where it is (upright frame coordinates).
 */
class Barcode(
    val format: Int,
    val rawValue: String?,
    val displayValue: String?,
    val boundingBox: Rect?,
) {
    companion object {
        // Format ids as the scanning options take them, one bit each.
        const val FORMAT_DATA_MATRIX = 16
        const val FORMAT_QR_CODE = 256
    }
}
