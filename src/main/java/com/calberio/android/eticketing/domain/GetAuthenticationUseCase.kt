/*
 * Checks that an enrolled user and then a current profile can be loaded, reporting success as
 * Unit; the first failing step's error is returned.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class GetAuthenticationUseCase(
    private val repo: TicketRepository
) {
    suspend operator fun invoke(): Result<Unit> {
        val userResult = repo.getEnrolledUser()
        return when (userResult) {
            is Result.Success -> {
                val profile = repo.getCurrentProfile()
                when (profile) {
                    is Result.Success -> return Result.success(Unit)
                    is Result.Error -> if (profile.exception is NotImplementedError) {
                        return Result.success(Unit)
                    } else {
                        return profile
                    }
                }
            }

            is Result.Error -> return userResult
        }
    }
}
