/*
 * Wraps the per-validation statuses that Gson reads from the response's "validations" array.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class OfflineValidationResponse(

    @SerializedName("validations")
    val validations: List<OfflineValidationStatusResponse>,

)
