/*
 * Exposes the repository's contract history fetch as a suspending use case called like a function.
 */
package com.calberio.android.eticketing.domain.contracts

import com.calberio.android.eticketing.repositories.TicketRepository

class GetContractsHistoryUseCase(
    private val repo: TicketRepository
) {
    suspend operator fun invoke() = repo.retrieveContractsHistory()
}
