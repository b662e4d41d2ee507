package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/**
 * An explicit JSON null can still override the empty-list default.
 */
data class ODResponse(
    @SerializedName("originDestinations")
    val originDestinations: List<ODResponseEntry> = listOf()
)
