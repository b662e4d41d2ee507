/*
 * Loads contracts from the repository and turns a successful result into portfolio items. It
 * groups them when a boolean resource enables grouping and lists ongoing items first. Errors pass
 * through unchanged.
 */
package com.calberio.android.eticketing.domain.contracts

import android.content.res.Resources
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.groupItems
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.android.eticketing.data.porfolio.toPortfolioItem
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class GetContractsUseCase(
    private val resources: Resources,
    private val repo: TicketRepository
) {
    suspend operator fun invoke(refresh: Boolean): Result<List<PortfolioItem>> {
        return when (val result = repo.retrieveContracts(refresh)) {
            is Result.Success -> Result.Success(result.data
                .groupItems(resources.getBoolean(R.bool.eticketing_portfolio_contract_grouping))
                .map {
                    it.toPortfolioItem()
                }
                .sortedByDescending {
                    // sortedByDescending on a Boolean puts true (ongoing) before false, and the
                    // sort is stable, so the order within each group stays as grouped.
                    it.ongoing.get()
                }
            )
            is Result.Error -> result
        }
    }
}
