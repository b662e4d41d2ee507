/*
 * Gson-mapped service status payload; both parts are nullable and default to null.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class ServiceStatusResponse(
    @SerializedName("parameters")
    val parameters: Parameters? = null,

    @SerializedName("product")
    val product: FilterDescriptorsResponse? = null
)
