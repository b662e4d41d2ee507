/*
 * Gson shape of one contract as received, with each property tied to its JSON key by
 * SerializedName and nearly all of them nullable.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * parse turns this into a Contract, where id and product must be non-null and the other nullable
 * values get fallbacks. validationMethod feeds both the validation and verification types.
 */
data class ContractResponse(
    @SerializedName("creationDate") val creationDate: Date? = null,
    @SerializedName("freeTransferRemaining") val freeTransferRemaining: Boolean = false,
    @SerializedName("id") val id: String? = null,
    @SerializedName("onThisSupport") val onThisSupport: Boolean = false,
    @SerializedName("product") val product: ProductResponse? = null,
    @SerializedName("remainingTickets") val remainingTickets: Int? = null,
    @SerializedName("remainingValidations") val remainingValidations: Int? = null,
    @SerializedName("showNotification") val showNotification: Boolean = false,
    @SerializedName("startDate") val startDate: Date? = null,
    @SerializedName("status") val status: StatusType? = null,
    @SerializedName("validationMethod") val validationMethod: ValidationTypeResponse? = null,
    @SerializedName("validationProof") val validationProof: String? = null,
    @SerializedName("activeTickets") val activeTickets: Int? = 0,
    @SerializedName("delayBeforeChange") val delayBeforeChange: Int? = null,
    @SerializedName("endDate") val endDate: Date? = null,
    @SerializedName("supportId") val supportId: String? = null
)
