/*
 * Holds one contract affected by a validation, as Gson reads it from JSON; every field is nullable
 * and has a null default, so a key missing from the response leaves that field null.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The var fields can be reassigned after parsing, while transactionState and endOfValidityDate
 * keep the value they were built with.
 */
data class ValidationHistoryItemDetailResponse(
    @SerializedName("contractId") var contractId: String? = null,
    @SerializedName("contractValidationId") var contractValidationId: String? = null,
    @SerializedName("productLabel") var productLabel: String? = null,
    @SerializedName("productDescription") var productDescription: String? = null,
    @SerializedName("isATransfer") var isATransfer: Boolean? = null,
    @SerializedName("remainingTime") var remainingTime: Int? = null,
    @SerializedName("numberOfUnitsValidated") var numberOfUnitsValidated: Int? = null,
    @SerializedName("transactionState") val transactionState: TransactionState? = null,
    @SerializedName("endOfValidityDate") val endOfValidityDate: Date? = null
)
