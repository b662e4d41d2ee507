/*
 * Describes the JSON shape of one contract for Gson, binding each property to the key named in its
 * SerializedName. toContract turns it into the non-null ContractDetail.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor. Keys missing from
 * the JSON then keep 0, false or null rather than stopping parsing.
 */
data class ContractDetailResponse(

    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("userId")
    val userId: Int = 0,

    @SerializedName("productId")
    val productId: Int = 0,

    @SerializedName("freeTransferRemaining")
    val freeTransferRemaining: Boolean = false,

    @SerializedName("creationDate")
    val creationDate: Date? = null,

    @SerializedName("endDate")
    val endDate: Date? = null,

    @SerializedName("startDate")
    val startDate: Date? = null,

    @SerializedName("status")
    val status: StatusType? = null,

    @SerializedName("onThisSupport")
    val onThisSupport: Boolean = false,

    @SerializedName("remainingTickets")
    val remainingTickets: Int = 0,

    @SerializedName("product")
    val product: ProductResponse? = null,

    @SerializedName("validationProof")
    val validationProof: String? = null,

    @SerializedName("validationMethod")
    val validationMethod: ValidationTypeResponse? = null,
)
