package com.calberio.android.eticketing.data.payment

/**
 * How a payment ended, as the confirmation screen shows it.
 */
enum class PaymentResultStatus {
    PAYMENT_SUCCESS,
    PAYMENT_FAILURE
}
