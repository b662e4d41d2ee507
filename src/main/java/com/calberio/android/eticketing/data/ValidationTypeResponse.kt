package com.calberio.android.eticketing.data

/**
 * Validation method as the back end names it; a name it does not list parses to null.
 */
enum class ValidationTypeResponse {
    GENERATE_QRCODE
}

/**
 * Only GENERATE_QRCODE gives AUTO; null and every other value fall back to GESTURE.
 */
fun ValidationTypeResponse?.toValidationType(): ValidationType {
    return if (this == ValidationTypeResponse.GENERATE_QRCODE) ValidationType.AUTO else ValidationType.GESTURE
}

/**
 * Mirrors toValidationType: QRCODE only for GENERATE_QRCODE, otherwise NONE.
 */
fun ValidationTypeResponse?.toVerificationType(): VerificationType {
    return if (this == ValidationTypeResponse.GENERATE_QRCODE) VerificationType.QRCODE else VerificationType.NONE
}
