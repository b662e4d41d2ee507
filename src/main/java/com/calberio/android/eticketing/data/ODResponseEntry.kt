/*
 * Gson model pairing an optional origin with its destinations, which default to empty when the key
 * is absent.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class ODResponseEntry(
    @SerializedName("origin")
    val origin: ODResponseElement? = null,
    @SerializedName("destinations")
    val destinations: List<ODResponseElement> = emptyList()
)
