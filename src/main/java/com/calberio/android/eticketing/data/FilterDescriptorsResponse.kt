/*
 * Gson model wrapping the "filters" array, which stays null when the key is absent.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class FilterDescriptorsResponse(
    @SerializedName("filters")
    val filters: List<FilterDescriptorResponse>? = null
)
