/*
 * Holds a user's integer id, default validation duration and an optional external access token.
 */
package com.calberio.android.eticketing.data.entity

data class EticketUserEntity(

    val id: Int,
    val defaultValidationDuration: Int,
    val externalAccessToken: String?
)
