/*
 * Two outcome statuses for the confirmation screen, plus a one-to-one conversion from the payment
 * state.
 */
package com.calberio.android.eticketing.data.payment

import com.calberio.android.eticketing.data.PaymentState

/**
 * How a payment ended, as the confirmation screen shows it.
 */
enum class PaymentResultStatus {
    PAYMENT_SUCCESS,
    PAYMENT_FAILURE
}

/** The confirmation screen's status for a payment form's outcome. */
fun PaymentState.toResultState(): PaymentResultStatus = when (this) {
    PaymentState.PAYMENT_SUCCESS -> PaymentResultStatus.PAYMENT_SUCCESS
    PaymentState.PAYMENT_FAILURE -> PaymentResultStatus.PAYMENT_FAILURE
}
