/*
 * Passes the same kind of purchase request used for pricing to the repository's payment request,
 * and returns its Result unchanged, which holds a payment form on success.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.core.utilities.result.Result

/**
 * Orders a basket: the payment form to fill in to pay for it.
 */
class RequestPaymentUseCase(private val repository: TicketRepository) {
    suspend operator fun invoke(purchaseRequest: PurchaseRequest): Result<PaymentForm> =
        repository.requestPayment(purchaseRequest)
}
