/*
 * Holds an authentication result read through Gson.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so a missing key leaves false, 0 or null.
 */
data class AuthenticationResponse(
    @SerializedName("ticketingUserAuthenticated") var ticketingUserAuthenticated: Boolean = false,
    @SerializedName("defaultValidationDuration") var defaultValidationDuration: Int = 0,
    @SerializedName("externalAccessToken") val externalAccessToken: String? = null
)
