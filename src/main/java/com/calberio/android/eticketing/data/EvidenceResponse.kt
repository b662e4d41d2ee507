/*
 * Gson form of one evidence entry. Every field is nullable and defaults to null, so a JSON key
 * that is absent stays null instead of failing parsing; toProductEvidence later drops entries that
 * lack required fields.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName
import java.util.Date

data class EvidenceResponse(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("typeId") val typeId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("comment") val comment: String? = null,
    @SerializedName("creationDate") val creationDate: Date? = null,
    @SerializedName("expirationDate") val expirationDate: Date? = null,
)
