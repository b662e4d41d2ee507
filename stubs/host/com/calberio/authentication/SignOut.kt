// Stand-in of the host app's sign-in module: signing out runs each feature's PreLogoutAction, then forgets the account.
package com.calberio.authentication

import com.calberio.authentication.domain.logout.PreLogoutAction

class SignOut(private val signedIn: SignedInUser, private val preLogoutActions: () -> List<PreLogoutAction>) {
    suspend operator fun invoke() {
        preLogoutActions().forEach { it() }
        signedIn.user = null
    }
}
