package com.calberio.android.eticketing.data

import java.util.Date

/**
 * Data for a registered ticket validation
 *
 * @property validationTimestamp Validation timestamp
 * @property qrCode Bar code of the validated title
 * @property supportId application validation number
 * @property contractId Contract Id
 */
data class ValidationHistory(
    val validationTimestamp: Date,
    val qrCode: String? = null,
    val supportId: String? = null,
    val network: String? = null,
    var contractId: String,
    var contractValidationId: String? = null,
    var productLabel: String,
    var productDescription: String,
    var isATransfer: Boolean,
    var remainingTime: Int,
    var numberOfUnitsValidated: Int,
    val transactionState: TransactionState,
    val endValidityDate: Date
)
