/*
 * Holds one validation event from the back end, with the contracts it touched listed as detail
 * entries.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * listOfImpactedContracts defaults to an empty list, not null, when constructed without that
 * argument.
 */
data class ValidationHistoryItemResponse(
    @SerializedName("validationTimestamp") val validationTimestamp: Date? = null,
    @SerializedName("qrCode") val qrCode: String? = null,
    @SerializedName("supportId") val supportId: String? = null,
    @SerializedName("network") val network: String? = null,
    @SerializedName("listOfImpactedContracts") val listOfImpactedContracts: List<ValidationHistoryItemDetailResponse>? = listOf()
)
