/*
 * Gson maps the "profiles" array here, and the list stays null when that field is absent.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class ProfilesResponse(
    @SerializedName("profiles") val profiles: List<ProfileResponse>? = null
)
