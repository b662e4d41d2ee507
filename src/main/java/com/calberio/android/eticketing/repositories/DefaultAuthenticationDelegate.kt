/*
 * Guards eticketing requests. Each request first passes a cached service-status check, then loads
 * the enrolled user from local storage and, if profiles are enabled, the current profile. Only
 * after that does it run the caller's block with their ids. The service status is fetched remotely
 * and cached in mutable state, and only an UP status skips the next fetch. Failures come back as
 * Result.Error values, not thrown exceptions.
 */
package com.calberio.android.eticketing.repositories

import android.content.Context
import com.calberio.android.eticketing.data.EticketUser
import com.calberio.android.eticketing.data.NotLoggedException
import com.calberio.android.eticketing.data.ServiceStatus
import com.calberio.android.eticketing.data.ServiceUnavailable
import com.calberio.android.eticketing.data.toStatus
import com.calberio.android.eticketing.data.entity.toUser
import com.calberio.android.eticketing.datasource.EticketingLocalDatasource
import com.calberio.android.eticketing.datasource.EticketingRemoteDatasource
import com.calberio.core.utilities.result.Result
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.eticketing.R

class DefaultAuthenticationDelegate(private val context: Context, private val tokenRepository: TokenRepository, private val local: EticketingLocalDatasource, private val remote: EticketingRemoteDatasource) :
    AuthenticationDelegate {

    /**
     * Read from a boolean resource on first access and kept from then on; false makes
     * getCurrentProfile fail with NotImplementedError.
     */
    override val userProfileEnabled by lazy { context.resources.getBoolean(R.bool.eticketing_is_user_profile_enabled) }

    enum class EticketStatus {
        UNKNOWN, UP, DOWN
    }

    /**
     * Cached service state shared by onEticketStatusUp and getServiceStatus; it starts as UNKNOWN,
     * so the first request fetches it.
     */
    private var eticketStatus = EticketStatus.UNKNOWN

    override suspend fun <T> authenticateRequest(execute: suspend (userId: Int, profileId: Long?) -> Result<T>): Result<T> {
        return onEticketStatusUp<T> {
            val userResult = getEnrolledUser()
            if (userResult is Result.Error) {
                return@onEticketStatusUp userResult
            }
            // The cast holds because the Error case returned just above.
            val user = (userResult as Result.Success).data
            when (val profileResult = getCurrentProfile()) {
                is Result.Success -> execute(user.id, profileResult.data)
                is Result.Error -> {
                    // Profiles are disabled: run the request without a profile
                    if (profileResult.exception is NotImplementedError) {
                        execute(user.id, null)
                    }
                    else {
                        profileResult
                    }
                }
            }
        }
    }

    override suspend fun <T> onEticketStatusUp(execute: suspend () -> Result<T>): Result<T> {

        // UNKNOWN and DOWN both trigger a refetch, so a service that comes back up is noticed on
        // the next call.
        if (eticketStatus != EticketStatus.UP) {
            getServiceStatus()
        }

        // A failed fetch leaves the previous status, so from UNKNOWN the block still runs; only a
        // stored DOWN blocks it.
        if (eticketStatus == EticketStatus.DOWN) {
            return Result.Error(ServiceUnavailable())
        }

        return execute()
    }

    override suspend fun getEnrolledUser(): Result<EticketUser> {

        if (!tokenRepository.hasConnectedUser()) {
            // With no connected token user, all locally stored users are wiped so no stale
            // enrollment remains.
            local.deleteAllUsers()
            return Result.Error(NotLoggedException())
        }

        return local.getEnrolledUser().map { it.toUser() }
    }

    override suspend fun getCurrentProfile(): Result<Long> {
        if (!userProfileEnabled) {
            return Result.Error(NotImplementedError())
        }

        return local.getCurrentProfile().map { it.id }
    }

    override suspend fun getServiceStatus(): Result<ServiceStatus> {
        return remote.getServiceStatus().map { it.toStatus() }.map {
            // Runs only on success, updating the cached status as a side effect and passing the
            // status through unchanged.
            eticketStatus = if (it.ticketingActive) EticketStatus.UP else EticketStatus.DOWN
            it
        }
    }
}
