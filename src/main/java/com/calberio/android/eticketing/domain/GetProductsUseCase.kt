/*
 * Fetches the products of one sub-network from the ticket repository and converts each one with
 * toBuyItem, keeping list order and passing errors through unchanged.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.buys.BuyItem
import com.calberio.core.utilities.result.Result

class GetProductsUseCase(private val repo: TicketRepository) {
    suspend operator fun invoke(subNetworkId: String): Result<List<BuyItem>> {
        return when (val result = repo.fetchProduct(subNetworkId)) {
            is Result.Success -> Result.Success(result.data.map { it.toBuyItem() })
            is Result.Error -> result
        }
    }
}
