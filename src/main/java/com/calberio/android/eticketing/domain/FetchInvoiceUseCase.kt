/*
 * Loads invoices from the repository and reshapes them into history list items via toHistory; an
 * error result passes through untouched.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.core.utilities.result.Result

class FetchInvoiceUseCase(
    private val repo: TicketRepository
) {
    suspend operator fun invoke(): Result<List<HistoryItem>> =
        repo.getInvoices().let { result ->
            return when (result) {
                is Result.Success -> {
                    val invoices = result.data
                    // Sorting and grouping happen in toHistory, so an empty invoice list gives an
                    // empty success.
                    return Result.Success(data = invoices.toHistory())
                }
                is Result.Error -> {
                    result
                }
            }
        }
}
