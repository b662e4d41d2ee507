/*
 * Holds one evidence entry read by Gson from JSON; every field is nullable, so missing keys leave
 * null.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class ProductEvidenceResponse(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("comment")
    val comment: String? = null,

    @SerializedName("required")
    val required: Boolean? = null,
)
