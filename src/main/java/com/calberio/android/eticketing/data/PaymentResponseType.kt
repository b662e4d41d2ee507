/*
 * Three plain constants with no properties or methods of their own.
 */
package com.calberio.android.eticketing.data

/**
 * What a payment form carries: an HTML page, a URL to open, or nothing usable.
 */
enum class PaymentResponseType {
    HTML,
    URL,
    UNKNOWN
}
