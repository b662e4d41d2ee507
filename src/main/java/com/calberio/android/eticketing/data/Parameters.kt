/*
 * Carries two optional feature flags that Gson reads from upper snake case keys.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

    data class Parameters(
        @SerializedName("FINE_ACTIVE") val fineActive: Boolean? = null,
        @SerializedName("TICKETING_ACTIVE") val ticketingActive: Boolean? = null,
    )
