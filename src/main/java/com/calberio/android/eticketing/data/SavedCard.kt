/*
 * Saved card whose fields are all non-null strings; toSavedCard supplies empty strings for missing
 * values.
 */
package com.calberio.android.eticketing.data

data class SavedCard(
    val id: String,
    val scheme: String,
    val expirationDate: String,
    val knownDigits: String
)
