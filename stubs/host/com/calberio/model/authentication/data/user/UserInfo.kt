// Stand-in of the host app's sign-in module: it signs nobody in, it holds the account the start or a test gives.
package com.calberio.model.authentication.data.user

/**
 * Stand-in of the host app's sign-in module: the signed-in account, as the ticketing code reads it.
 */
sealed class UserInfo {
    data class Default(
        val id: Long,
        val fullName: String,
        val address: UserAdress? = null
    ) : UserInfo()
}
