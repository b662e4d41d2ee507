/*
 * Gson request body pairing an origin and destination, both required strings.
 */
package com.calberio.android.eticketing.request

import com.google.gson.annotations.SerializedName

data class ODPriceRequest(
    @SerializedName("origin") val origin: String,
    @SerializedName("destination") val destination: String
)
