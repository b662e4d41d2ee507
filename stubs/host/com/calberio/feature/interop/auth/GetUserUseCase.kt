// Stand-in of the host app's sign-in module: it signs nobody in, it holds the account the start or a test gives.
package com.calberio.feature.interop.auth

import com.calberio.authentication.SignedInUser
import com.calberio.model.authentication.data.user.UserInfo
import kotlinx.coroutines.flow.Flow

/**
 * Stand-in of the host app's sign-in: the signed-in account as it changes, null for nobody.
 */
class GetUserUseCase(private val signedIn: SignedInUser) {
    operator fun invoke(): Flow<UserInfo.Default?> = signedIn.flow
}
