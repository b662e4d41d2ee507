/*
 * Fetches contracts with retrieveContracts(false) and maps each one that has active tickets to an
 * OngoingContractItem; a repository error is returned unchanged.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.OngoingContractItem
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class GetActiveContractsUseCase(
    private val repo: TicketRepository
) {
    suspend operator fun invoke(): Result<List<OngoingContractItem>> {
        val contracts =
            when (val result = repo.retrieveContracts(false)) {
                is Result.Success -> result.data
                is Result.Error -> return result
            }

        // This is the same filter as the core ticket use case: activeTickets must be above 0.
        val items = contracts.filter { it.activeTickets > 0 }
            .map(Contract::toOngoingItem)

        return Result.Success(
            data = items
        )
    }
}
