package com.calberio.model.authentication.data.user

/**
 * Postal address of the signed-in user, as the account gives it; any part may be missing.
 */
data class UserAdress(
    val address: String?,
    val postalCode: String?,
    val city: String?
)
