/*
 * Describes the validation request echoed back in each offline-validation status; Gson fills each
 * field from the JSON key named in its annotation.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class OfflineValidationRequestResponseRequest(
    @SerializedName("contractId")
    val contractId: String,

    @SerializedName("numberOfUnitsToBeValidated")
    val numberOfUnitsToBeValidated: Int,

    @SerializedName("qrCodeTagId")
    val qrCodeTagId: String,

    @SerializedName("validationTimestamp")
    val validationTimestamp: String,

)
