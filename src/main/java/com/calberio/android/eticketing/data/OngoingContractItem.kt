/*
 * Models one ongoing contract for display; its remaining time is an ObservableLong, so data-bound
 * views can follow changes to it.
 */
package com.calberio.android.eticketing.data

import androidx.databinding.ObservableLong

    /**
     * remainingValidations may be null, and hasFreeTransferRemaining is true unless given.
     */
    data class OngoingContractItem(
        val id: String,
        val nbValidation: Int,
        val remainingValidations: Int?,
        val name: String,
        val remainingTime: ObservableLong,
        val imageUrl: String,
        val validationMethod: ValidationType,
        val verificationMethod: VerificationType,
        val hasFreeTransferRemaining: Boolean = true
    )
