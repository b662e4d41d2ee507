/*
 * Contract for wrapping repository calls: an implementation either supplies the user and profile
 * ids to a call or runs it only when the service status allows.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.EticketUser
import com.calberio.android.eticketing.data.ServiceStatus
import com.calberio.core.utilities.result.Result

/**
 * Runs ticketing requests for the enrolled user (and the current profile when profiles are on),
 * only while the ticketing service is up.
 */
interface AuthenticationDelegate {
    val userProfileEnabled: Boolean

    /**
     * execute receives the user id and a profile id that may be null.
     */
    suspend fun <T> authenticateRequest(execute: suspend (userId: Int, profileId: Long?) -> Result<T>): Result<T>

    suspend fun <T> onEticketStatusUp(execute: suspend () -> Result<T>): Result<T>

    suspend fun getEnrolledUser(): Result<EticketUser>

    suspend fun getCurrentProfile(): Result<Long>

    suspend fun getServiceStatus(): Result<ServiceStatus>
}
