/*
 * Immutable user record: id, default validation duration and optional external access token.
 */
package com.calberio.android.eticketing.data

data class EticketUser(
    val id: Int,
    val defaultValidationDuration: Int,
    val externalAccessToken: String?
)
