/*
 * Records one offline validation: contract, unit count, QR tag, time and user.
 */
package com.calberio.android.eticketing.request

import java.util.Date

data class ValidationRequestOfflineItem(
    val contractId: String,
    val numberOfUnitsToBeValidated: Int,
    val qrCodeTagId: String,
    val validationTimestamp: Date,
    val userId: String
)
