/*
 * Carries the profile fields sent to create or update a ticketing user; each defaults to null, so
 * callers set only what they have.
 */
package com.calberio.android.eticketing.request

import com.google.gson.annotations.SerializedName

data class TicketingProfileRequest(
    @SerializedName("firstName") val firstName: String? = null,
    @SerializedName("lastName") val lastName: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("birthDate") val birthDate: String? = null,
    @SerializedName("phone") val phone: String? = null
)
