/*
 * Holds a profile's id, support id, first and last name, and an optional email.
 */
package com.calberio.android.eticketing.data.entity

data class EticketProfileEntity(
    val id: Long,
    val supportId: String,
    val firstName: String,
    val lastName: String,
    val email: String? = null
)
