/*
 * Gson model for one subnetwork, in which every field is nullable and defaults to null.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class SubNetworkResponse(
    @SerializedName("code")
    val code: String? = null,

    @SerializedName("subNetworkId")
    val subNetworkId: Int? = null,

    @SerializedName("title")
    val title: String? = null
)
