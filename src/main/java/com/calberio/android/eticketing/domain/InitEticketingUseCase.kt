/*
 * Checks the session, loads the signed-in user's profile, and hands their id to the get-or-enroll
 * step, whose Result it returns.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.EticketUser
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.core.utilities.result.Result

/**
 * Sets the e-ticketing going for the signed-in user: their ticketing account, enrolled on the
 * first call; an error when nobody is signed in.
 */
class InitEticketingUseCase(
    private val isUserConnected: IsUserConnectedUseCase,
    private val getUser: GetUserUseCase,
    private val getOrEnrollEticketUser: GetOrEnrollEticketUserUseCase
) {
    suspend operator fun invoke(): Result<EticketUser> {
        // Checked first, so no profile load or enrollment is attempted without a session.
        if (!isUserConnected()) return Result.Error(IllegalStateException("User not connected"))
        // A failed profile load is returned unchanged. A success gives its id, as an Int, to the
        // enrollment step.
        return when (val user = getUser()) {
            is Result.Success -> getOrEnrollEticketUser(user.data.id.toInt())
            is Result.Error -> user
        }
    }
}
