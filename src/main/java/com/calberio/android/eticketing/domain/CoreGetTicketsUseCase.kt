/*
 * Turns the repository's contracts into the core active-ticket list, passing true to
 * retrieveContracts; a repository error is returned as is.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.domain.GetTicketsUseCase
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.ticket.ActiveTicket

class CoreGetTicketsUseCase(
    private val repo: TicketRepository
) : GetTicketsUseCase() {
    override suspend fun invoke(): Result<List<ActiveTicket>> {
        val contracts =
            when (val result = repo.retrieveContracts(true)) {
                is Result.Success -> result.data
                is Result.Error -> return result
            }

        // Keeps only contracts with activeTickets above 0, so counts 2, 0, 1 yield two tickets; if
        // none are left, the result is a success with an empty list.
        val items = contracts.filter { it.activeTickets > 0 }
            .map(Contract::toActiveTicket)
        return Result.Success(items)
    }
}
