/*
 * Identifies a saved payment card; only id is required, the other fields may be null.
 */
package com.calberio.android.eticketing.request

data class SavedCardRequest(
    val id: String,
    val expirationDate: String?,
    val lastTwoDigits: String?,
    val scheme: String?
)
