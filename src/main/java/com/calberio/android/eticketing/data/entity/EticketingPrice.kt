/*
 * Holds an amount with its currency and a formatted euro string.
 */
package com.calberio.android.eticketing.data.entity

data class EticketingPrice(
    val amount: Double,
    val curency: String
) {
    /**
     * Treats amount as hundredths, so 1250.0 gives "12.50 €", with the decimal separator taken
     * from the default locale.
     */
    val full: String get() = String.format("%.2f €", amount / 100)
}
