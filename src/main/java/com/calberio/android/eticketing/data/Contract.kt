/*
 * Describes one contract held by the user, with product, counters, validation and verification
 * types, and optional dates, QR code and support id.
 */
package com.calberio.android.eticketing.data

import java.util.Date

/**
 * Only remainingTime, qrCode and caption have defaults; every other property must be passed.
 */
data class Contract(
    val creationDate: Date?,
    val freeTransferRemaining: Boolean,
    val id: String,
    val onThisSupport: Boolean,
    val product: Product,
    val remainingTickets: Int,
    val remainingValidations: Int?,
    val showNotification: Boolean,
    val startDate: Date?,
    val status: StatusType,
    val validationMethod: ValidationType,
    val verificationMethod: VerificationType,
    val activeTickets: Int,
    val remainingTime: Long = 0L,
    val delayBeforeChange: Int?,
    val qrCode: String? = null,
    val expirationDate: Date?,
    val supportId: String?,
    val caption: String? = null
)
