/*
 * The kind of result a scan gave, and the scanned text, which defaults to null for the outcomes
 * other than a code.
 */
package com.calberio.core.feature.recognizer

/**
 * What a scan gave: a QR code and its [value], or why there is none.
 */
data class QrCodeResult(val type: Type, val value: String? = null) {
    enum class Type {
        QRCODE,
        CANCELLED,
        MISSING_PERMISSION
    }
}
