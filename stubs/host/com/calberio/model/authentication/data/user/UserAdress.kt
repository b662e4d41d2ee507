// Stand-in of the host app's sign-in module: it signs nobody in, it holds the account the start or a test gives.
package com.calberio.model.authentication.data.user

/**
 * Postal address of the signed-in user, as the account gives it; any part may be missing.
 */
data class UserAdress(
    val address: String?,
    val postalCode: String?,
    val city: String?
)
