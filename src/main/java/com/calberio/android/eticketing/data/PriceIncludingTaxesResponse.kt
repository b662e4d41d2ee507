/*
 * Gson shape of a price; a missing amount stays 0 and a missing currency stays null.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class PriceIncludingTaxesResponse(
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("currency")
    val currency: String? = null
)
