/*
 * Wraps the JSON "evidences" array. If the key is absent, the list stays at its empty default.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class EvidencesResponse(
    @SerializedName("evidences") val evidences: List<EvidenceResponse> = emptyList()
)
