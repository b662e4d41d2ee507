/*
 * Two constants; NONE is a real value, distinct from a null reference.
 */
package com.calberio.android.eticketing.data

/**
 * How a validated contract is checked by an inspector: by a QR code, or not at all.
 */
enum class VerificationType {
    QRCODE,
    NONE
}
