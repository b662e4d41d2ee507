/*
 * Gson-mapped response with optional trip details: origin and destination elements, traveller,
 * transport class, city, and outbound and return times.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Every field defaults to null, so any key missing from the JSON leaves its property null.
 */
data class ProductAdditionalInfosResponse(
    @SerializedName("origin")
    val origin: ODResponseElement? = null,
    @SerializedName("destination")
    val destination: ODResponseElement? = null,
    @SerializedName("traveller")
    val traveller: String? = null,
    @SerializedName("transportClass")
    val transportClass: String? = null,
    @SerializedName("cityName")
    val cityName: String? = null,
    @SerializedName("outboundDateTime")
    val outboundDateTime: Date? = null,
    @SerializedName("returnDateTime")
    val returnDateTime: Date? = null,
)
