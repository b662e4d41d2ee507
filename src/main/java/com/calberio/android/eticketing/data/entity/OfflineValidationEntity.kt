/*
 * Records units validated against a QR code tag for a contract and user, at a timestamp.
 */
package com.calberio.android.eticketing.data.entity

import java.util.Date

data class OfflineValidationEntity(

    val id: Int = 0,
    val contractId: String,
    val userId: Int,
    val numberOfUnitsToBeValidated: Int,
    val qrCodeTagId: String,
    val validationTimestamp: Date,
    val syncState: OfflineState = OfflineState.TOSYNC
)
