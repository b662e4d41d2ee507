/*
 * Fetches the enrolled user from the ticket repository and returns only its id.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.NoDataException

class GetEnrolledUserIdUseCase(private val repo: TicketRepository) {
    suspend operator fun invoke(): Result<Int> {
        // Any repository error is replaced by a fresh NoDataException, so the original cause never
        // reaches the caller.
        return when(val result = repo.getEnrolledUser()){
            is Result.Success -> Result.Success(result.data.id)
            is Result.Error -> Result.Error(NoDataException())

        }

    }
}
