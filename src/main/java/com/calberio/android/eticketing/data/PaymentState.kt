/*
 * Only two constants: the enum has no neutral or pending value.
 */
package com.calberio.android.eticketing.data

/**
 * Outcome of a payment, as the payment form response gives it.
 */
enum class PaymentState {
    PAYMENT_SUCCESS,
    PAYMENT_FAILURE
}
