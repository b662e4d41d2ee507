/*
 * Calls the repository's unregister and then always reports success. An exception from unregister
 * reaches the caller as a throw, not as an Error.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

/**
 * Forgets the ticketing user and what is stored for them on the device.
 */
class UnRegisterTicketingUserUseCase(private val repository: TicketRepository) {
    suspend operator fun invoke(): Result<Unit> {
        repository.unregister()
        return Result.Success(Unit)
    }
}
