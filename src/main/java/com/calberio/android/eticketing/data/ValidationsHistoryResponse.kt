/*
 * Turns the back end's list of recent validations into ValidationHistory entries, one per
 * validation, taking contract data from the first impacted contract and filling defaults for
 * description and end date.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Calendar

data class ValidationsHistoryResponse(
    @SerializedName("latestValidations") val latestValidations: List<ValidationHistoryItemResponse>
)

fun ValidationsHistoryResponse.toValidationHistory(): List<ValidationHistory> {
    /**
     * Order is kept, and one malformed item makes the whole call throw.
     */
    return latestValidations.map { it.toValidationHistory() }
}

/**
 * A non-null isATransfer argument overrides the contract's own flag, and null falls back to it.
 */
fun ValidationHistoryItemResponse.toValidationHistory(isATransfer: Boolean? = null): ValidationHistory {
    // Only the first contract is read; an empty list throws NoSuchElementException, and a null
    // list or a missing required field throws NullPointerException at the !! below.
    val contract = listOfImpactedContracts?.first()
    return ValidationHistory(
        validationTimestamp = validationTimestamp!!,
        qrCode = qrCode,
        supportId = supportId,
        network = network,
        contractId = contract!!.contractId!!,
        contractValidationId = contract.contractValidationId,
        productLabel = contract.productLabel!!,
        productDescription = contract.productDescription ?: "",
        isATransfer = isATransfer ?: contract.isATransfer!!,
        remainingTime = contract.remainingTime!!,
        transactionState = contract.transactionState!!,
        numberOfUnitsValidated = contract.numberOfUnitsValidated!!,
        // Without an end date, validity lasts one hour from the validation time
        endValidityDate = contract.endOfValidityDate ?: Calendar.getInstance().apply {
            time = validationTimestamp
            // For example, a validation at 14:20 with no end date gets an end date of 15:20.
            add(Calendar.HOUR, 1)
        }.time
    )
}
