/*
 * Passes the purchase request to the repository's price request and returns that Result unchanged,
 * which holds a total price on success.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.TotalPrice
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.core.utilities.result.Result

/**
 * The total price of a basket, as the back end computes it.
 */
class RequestBasketPriceUseCase(private val repository: TicketRepository) {
    suspend operator fun invoke(purchaseRequest: PurchaseRequest): Result<TotalPrice> =
        repository.requestBasketPrice(purchaseRequest)
}
