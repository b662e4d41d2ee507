/*
 * Domain total price wrapping a single tax-inclusive price.
 */
package com.calberio.android.eticketing.data

data class TotalPrice(val priceIncludingTaxes: PriceIncludingTaxes)
