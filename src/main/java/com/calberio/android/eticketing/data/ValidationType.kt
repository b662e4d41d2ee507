/*
 * Two constants; a contract's validation mode is exactly one of them.
 */
package com.calberio.android.eticketing.data

/**
 * How a contract is validated: AUTO generates its QR code itself, GESTURE waits for the user's
 * gesture (scan, NFC...).
 */
enum class ValidationType {
    AUTO,
    GESTURE
}
