/*
 * Pairs a QR code with the request it belongs to and the outcome that Gson maps from
 * validationType into OfflineValidationStatus.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class OfflineValidationStatusResponse(

    @SerializedName("qrCode")
    val qrCode: String,

    @SerializedName("validationRequest")
    val validationRequest: OfflineValidationRequestResponseRequest,

    @SerializedName("validationType")
    val validationType: OfflineValidationStatus,

)
