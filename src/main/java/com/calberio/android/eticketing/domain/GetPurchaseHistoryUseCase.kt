/*
 * Loads purchase history from the ticket repository, either as invoices or as contracts depending
 * on a flag fixed at construction, and converts successful data into day-grouped history items.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.core.utilities.result.Result

class GetPurchaseHistoryUseCase(
    private val repo: TicketRepository,
    private val withInvoice: Boolean
) {

    suspend operator fun invoke(): Result<List<HistoryItem>> {
        // Errors from either repository call are returned unchanged.
        return if (withInvoice) {
            when (val result = repo.getInvoices()) {
                is Result.Error -> result
                is Result.Success -> Result.Success(result.data.toHistoryInvoices())
            }
        } else {
            when (val result = repo.retrieveContractsHistory()) {
                is Result.Error -> result
                is Result.Success -> Result.Success(result.data.toHistory())
            }
        }
    }
}
