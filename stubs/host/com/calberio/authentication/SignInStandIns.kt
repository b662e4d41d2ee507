// Stand-in of the host app's sign-in module: the account operations that the server switch calls, on the held account.
package com.calberio.authentication

import com.calberio.core.domain.RemoveAuthTokensUseCase
import com.calberio.core.domain.RemoveUserUseCase
import com.calberio.feature.interop.auth.ClearUserDataUseCase
import com.calberio.feature.interop.instantbase.IUserManager

/** The tokens are the held account: removing them signs the account out of the stand-in. */
class RemoveHeldTokens(private val signedIn: SignedInUser) : RemoveAuthTokensUseCase, RemoveUserUseCase, ClearUserDataUseCase {
    override suspend fun invoke() {
        signedIn.user = null
    }
}

/** The signed-in session logs out through the stand-in's sign-out. */
class HeldUserManager(private val signOut: SignOut) : IUserManager {
    override fun gim() = object : IUserManager.UserSession {
        override suspend fun logOut() = signOut()
    }
}
