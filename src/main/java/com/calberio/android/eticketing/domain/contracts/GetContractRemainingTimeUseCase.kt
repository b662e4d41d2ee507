/*
 * Wraps the repository's remaining-time lookup for one contract id as a suspending, invokable use
 * case.
 */
package com.calberio.android.eticketing.domain.contracts

import com.calberio.android.eticketing.repositories.TicketRepository

class GetContractRemainingTimeUseCase(
    private val repo: TicketRepository
) {
    suspend operator fun invoke(contractId: String) =
        repo.retrieveRemainingTime(contractId)
}
