/*
 * Persisted verification modes: a QR code check or none at all.
 */
package com.calberio.android.eticketing.data.entity

/**
 * Stored form of [com.calberio.android.eticketing.data.VerificationType].
 */
enum class VerificationTypeEntity {
    QRCODE,
    NONE
}
