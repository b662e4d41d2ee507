/*
 * Gson model for a total price holding its tax-inclusive price.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class TotalPriceResponse(
    @SerializedName("priceIncludingTaxes")
    val priceIncludingTaxes: PriceIncludingTaxesResponse
)
