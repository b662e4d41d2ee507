/*
 * Hands a product id and an ODPriceRequest to the ticket repository's price request and returns
 * its TotalPrice result unchanged, with no mapping or error handling of its own.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.TotalPrice
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.ODPriceRequest
import com.calberio.core.utilities.result.Result

class GetODPriceUseCase(private val repo: TicketRepository) {
    suspend operator fun invoke(productId: String, request: ODPriceRequest): Result<TotalPrice> {
       return repo.requestODPrice(productId,request)
    }
}
