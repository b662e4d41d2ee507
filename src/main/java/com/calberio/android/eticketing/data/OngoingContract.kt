package com.calberio.android.eticketing.data

import java.util.Date

/**
 * Contract currently held by the user, composed of a [Product].
 *
 * @param creationDate Contract creation date
 * @param freeTransferRemaining Whether a free transfer remains
 * @param id Contract identifier
 * @param onThisSupport Tell if contract is deployed on this device
 * @param product see [Product]
 * @param showNotification Tell if contract should show notification
 * @param startDate Contract start date
 * @param endDate Contract end date
 * @param status Current contract status (see [StatusType])
 * @param validationMethod see [ValidationType]
 * @param verificationMethod see [VerificationType]
 * @param validationProof Validation proof of the contract, if any
 */
data class OngoingContract(
    val creationDate: Date,
    val freeTransferRemaining: Boolean,
    val id: Int,
    val onThisSupport: Boolean,
    val product: Product,
    val showNotification: Boolean,
    val startDate: Date,
    val endDate: Date,
    val status: StatusType,
    val validationMethod: ValidationType,
    val verificationMethod: VerificationType,
    val validationProof: String? = null,
)
