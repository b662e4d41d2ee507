package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because the payload may omit any key. toSavedCard maps nulls to empty
 * strings.
 */
data class SavedCardResponse(
    /**
     * Saved card ID
     */
    @SerializedName("id") val id: String? = null,

    /**
     * The scheme of the saved card
     */
    @SerializedName("scheme") val scheme: String? = null,

    /**
     * Expiration date
     */
    @SerializedName("expirationDate") val expirationDate: String? = null,

    /**
     * Known Digits
     */
    @SerializedName("knownDigits") val knownDigits: String? = null
)
