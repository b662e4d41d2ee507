/*
 * Plain holder for one validation's timestamp, contract, transfer flag, remaining time, units and
 * end date.
 */
package com.calberio.android.eticketing.data.contract

import java.util.Date

class ValidationHistory(
    val validationTimestamp: Date,
    val contractId: String,
    val isATransfer: Boolean,
    val remainingTime: Int,
    val numberOfUnitsValidated: Int,
    val endValidityDate: Date,
)
