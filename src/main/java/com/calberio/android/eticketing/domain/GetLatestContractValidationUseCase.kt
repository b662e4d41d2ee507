/*
 * Fetches the latest validation of one contract from the ticket repository and converts it with
 * toValidation into the contract ValidationHistory; an error result is returned as it came.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.contract.ValidationHistory
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class GetLatestContractValidationUseCase(private val repo: TicketRepository) {
    suspend operator fun invoke(contractId: String): Result<ValidationHistory> {
        return when(val result = repo.retriveLatestValidation(contractId)){
            is Result.Success -> Result.success(result.data.toValidation())
            is Result.Error -> result
        }
    }
}
