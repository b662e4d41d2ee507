package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.TransactionState
import java.util.Date

/**
 * Stored entry of the validation history
 */
data class ValidationEntity(
    val id: Int = 0,
    val validationTimestamp: Date,
    val qrCode: String? = null,
    val supportId: String? = null,
    val network: String,
    val userId: Int = 0,
    val profileId : Long? = null,
    val contractId: String,
    val productLabel: String,
    val productDescription: String,
    val contractValidationId: String? = null,
    val isATransfer: Boolean,
    val remainingTime: Int,
    val numberOfUnitsValidated: Int,
    val endValidityDate: Date,
    val transactionState: TransactionState
)
