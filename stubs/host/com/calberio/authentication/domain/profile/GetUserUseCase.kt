// Stand-in of the host app's sign-in module: it signs nobody in, it holds the account the start or a test gives.
package com.calberio.authentication.domain.profile

import com.calberio.authentication.SignedInUser
import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.user.UserInfo

/**
 * Stand-in of the host app's sign-in: the signed-in account, an error when nobody is signed in.
 */
class GetUserUseCase(private val signedIn: SignedInUser) {
    suspend operator fun invoke(): Result<UserInfo.Default> =
        signedIn.user?.let { Result.Success(it) } ?: Result.Error(IllegalStateException("No signed-in user"))
}
