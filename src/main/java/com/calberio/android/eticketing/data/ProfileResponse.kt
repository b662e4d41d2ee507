package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing JSON key leaves that field null. Convert with
 * toTicketingProfile before use.
 */
data class ProfileResponse(
    /**
     * Profile ID
     */
    @SerializedName("profileId") val id: Long? = null,

    /**
     * Support ID
     */
    @SerializedName("supportId") val supportId: String? = null,

    /**
     * Profile's firstname
     */
    @SerializedName("firstName") val firstName: String? = null,

    /**
     * Profile's lastname
     */
    @SerializedName("lastName") val lastName: String? = null,

    /**
     * Profile's email
     */
    @SerializedName("email") val email: String? = null,

    /**
     * Defines if current profile is the default one
     */
    @SerializedName("defaultProfile") val defaultProfile: Boolean? = null
)
