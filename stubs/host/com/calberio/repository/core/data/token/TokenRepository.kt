// Stand-in of the host app's sign-in module: it signs nobody in, it holds the account the start or a test gives.
package com.calberio.repository.core.data.token

import com.calberio.authentication.SignedInUser

/**
 * Stand-in of the host app's sign-in tokens: a user is connected when the stand-in holds one.
 */
class TokenRepository(private val signedIn: SignedInUser) {
    fun hasConnectedUser(): Boolean = signedIn.user != null
}
