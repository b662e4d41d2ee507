/*
 * Binds a PurchaseRequest into a suspend (Int, Long?) function, so callers with only merchant and
 * offer ids can ask the repository for a payment form.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.core.utilities.result.Result

/*
* Lambda created in the purpose to keep reference of purchase request
* */
private class RequestPaymentLambda(private val repository: TicketRepository, private val purchaseRequest: PurchaseRequest) : suspend (Int, Long?) -> Result<PaymentForm> {
    /**
     * The Result comes straight from requestPaymentRemote, and a null offerId is passed on
     * unchanged.
     */
    override suspend fun invoke(merchantId: Int, offerId: Long?): Result<PaymentForm> = repository.requestPaymentRemote(merchantId, offerId, purchaseRequest)
}
