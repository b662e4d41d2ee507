/*
 * Gson request body carrying a list of evidences under the JSON key "evidences".
 */
package com.calberio.android.eticketing.request

import com.google.gson.annotations.SerializedName

data class EvidencesRequest(@SerializedName("evidences") val evidences: List<EvidenceRequest>) {
    /**
     * One evidence: type id, filename, binary content as a string, and a nullable productId.
     */
    data class EvidenceRequest(
        @SerializedName("typeId")
        val typeId: String,

        /**
         * Optional product id
         */
        @SerializedName("productId")
        val productId: String?,
        @SerializedName("filename")
        val filename: String,
        @SerializedName("binary")
        val binary: String,
    )
}
