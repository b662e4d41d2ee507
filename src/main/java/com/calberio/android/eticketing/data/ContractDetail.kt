/*
 * Holds one contract with every field non-null, built from a parsed server response by toContract.
 */
package com.calberio.android.eticketing.data

import java.util.Date

/**
 * verificationMethod has no matching response field; toContract derives it from validationMethod.
 */
data class ContractDetail(
    val id: Int,
    val userId: Int,
    val productId: Int,
    val freeTransferRemaining: Boolean,
    val creationDate: Date,
    val endDate: Date,
    val startDate: Date,
    val status: StatusType,
    val onThisSupport: Boolean,
    val remainingTickets: Int,
    val product: Product,
    val validationProof: String,
    val validationMethod: ValidationType,
    val verificationMethod: VerificationType,
)
