/*
 * Gson maps the "savedCards" array here, and toSavedCards turns it into SavedCard values.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class SavedCardsResponse(
    @SerializedName("savedCards") val savedCards: List<SavedCardResponse>
)
