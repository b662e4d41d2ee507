/*
 * Holds a single constant, so every value of this type equals UNKNOWN.
 */
package com.calberio.android.eticketing.data

/**
 * State of the payment transaction behind a validation; UNKNOWN when the back end does not say.
 */
enum class TransactionState {
    UNKNOWN
}
