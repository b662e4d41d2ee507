package com.calberio.android.eticketing.data

/**
 * Data for registered of validation
 *
 * @property contractId A unique identifier of the validated contract
 * @property numberOfUnitsToBeValidated The number of units to be validated on the contract
 * @property qrCodeTagId The Ticking QR code Tag ID string
 * @property lat latitude associated with the location
 * @property lng longitude associated with the location
 * @property gateId Id of the gate
 */
data class ValidationData(
    val contractId: String,
    val numberOfUnitsToBeValidated: Int,
    val qrCodeTagId: String,
    val lat:Double? = null,
    val lng: Double? = null,
    val gateId: String? = null
)
