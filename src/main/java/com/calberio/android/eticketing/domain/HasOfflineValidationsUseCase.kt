/*
 * Asks the repository whether the given user still has offline validations waiting to be sent, and
 * passes its Result on as it is.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

/**
 * Whether the user has offline validations not synchronised yet.
 */
class HasOfflineValidationsUseCase(private val repository: TicketRepository) {
    suspend operator fun invoke(userId: Int): Result<Boolean> = repository.hasOfflineValidations(userId)
}
