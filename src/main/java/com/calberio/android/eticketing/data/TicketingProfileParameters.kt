/*
 * Profile fields held as nullable strings, with birthdate kept as text.
 */
package com.calberio.android.eticketing.data

data class TicketingProfileParameters(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val birthdate: String?,
    val phone: String?
)
