/*
 * Fetches the OD entries for a sub-network and product from the ticket repository and turns them
 * with toODItemMap into a map from each origin element to its destination elements; errors pass
 * through.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.od.ODItemElement
import com.calberio.core.utilities.result.Result

class GetODsMapUseCase(private val repo: TicketRepository) {

    suspend operator fun invoke(
        subNetworkId: String,
        productId: String
    ): Result<Map<ODItemElement, List<ODItemElement>>> {
        return when (val result = repo.fetchODEntries(subNetworkId, productId)) {
            is Result.Success -> Result.Success(result.data.toODItemMap())
            is Result.Error -> result
        }
    }
}
