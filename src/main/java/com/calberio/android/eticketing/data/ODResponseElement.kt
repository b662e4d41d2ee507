/*
 * Gson model of an origin or destination; toODElement drops it unless both id and name are set.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class ODResponseElement(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null
)
