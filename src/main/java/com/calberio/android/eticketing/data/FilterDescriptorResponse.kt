/*
 * Gson form of a filter descriptor. Every field is nullable and defaults to null, so JSON keys
 * that are absent stay null.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class FilterDescriptorResponse(
    @SerializedName("name") val name: String? = null,
    @SerializedName("labelField") val labelField: String? = null,
    @SerializedName("orderField") val orderField: String? = null,
    @SerializedName("type") val type: String? = null,
)
