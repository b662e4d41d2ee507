/*
 * Maps an ongoing contract read from JSON by Gson, with each field bound to the key named in its
 * SerializedName annotation.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

    /**
     * Status, validationMethod and validationProof default to null in Kotlin. This constructor has
     * required parameters, so Gson may build instances without calling it; then no default is
     * applied, and a missing key leaves even a non-null-typed field null.
     */
    data class OngoingContractResponse(
        @SerializedName("creationDate") val creationDate: Date,
        @SerializedName("endDate") val endDate: Date?,
        @SerializedName("freeTransferRemaining") val freeTransferRemaining: Boolean,
        @SerializedName("id") val id: String,
        @SerializedName("onThisSupport") val onThisSupport: Boolean,
        @SerializedName("product") val product: ProductResponse,
        @SerializedName("showNotification") val showNotification: Boolean,
        @SerializedName("startDate") val startDate: Date,
        @SerializedName("status") val status: StatusType? = null,
        @SerializedName("validationMethod") val validationMethod: ValidationTypeResponse? = null,
        @SerializedName("validationProof") val validationProof: String? = null
    )
