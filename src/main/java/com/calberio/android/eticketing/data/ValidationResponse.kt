/*
 * Wraps the single validation returned under the JSON key validationResponse.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class ValidationResponse(
    @SerializedName("validationResponse") val validationHistoryResponse: ValidationHistoryItemResponse? = null
)
