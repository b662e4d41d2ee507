/*
 * Domain model of a ticketing user's profile, with optional email, birthdate and phone.
 */
package com.calberio.android.eticketing.data

import java.util.Date

data class TicketingProfile(
    val id: Long,
    val supportId: String,
    val firstName: String,
    val lastName: String,
    val email: String? = null,
    val birthdate: Date? = null,
    val phone: String? = null,
    val isEditable: Boolean
)
