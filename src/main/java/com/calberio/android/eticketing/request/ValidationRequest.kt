/*
 * Body for an online ticket validation: the contract, units to consume, scanned QR tag, and
 * optional position and gate.
 */
package com.calberio.android.eticketing.request

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * validationTimestamp defaults to object creation time, not send time.
 */
data class ValidationRequest(
    @SerializedName("contractId") val contractId: String,
    @SerializedName("numberOfUnitsToBeValidated") val numberOfUnitsToBeValidated: Int,
    @SerializedName("qrCodeTagId") val qrCodeTagId: String,
    @SerializedName("latitude") val lat: Double? = null,
    @SerializedName("longitude") val lng: Double? = null,
    @SerializedName("gateId") val gateId: String? = null,
    @SerializedName("validationTimestamp") val validationTimestamp: Date = Date()
)
