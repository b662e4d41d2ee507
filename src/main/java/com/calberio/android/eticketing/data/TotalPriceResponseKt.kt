/*
 * Converts a Gson price response into PriceIncludingTaxes, copying the amount and requiring a
 * non-null currency.
 */
@file:JvmName("TotalPriceResponseKt")

package com.calberio.android.eticketing.data

internal fun PriceIncludingTaxesResponse.toPriceIncludingTaxes(): PriceIncludingTaxes {
    return PriceIncludingTaxes(
        amount = amount,
        currency = currency!!
    )
}
