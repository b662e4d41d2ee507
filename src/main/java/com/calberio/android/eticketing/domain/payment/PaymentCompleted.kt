/*
 * Exposes a payment-completion signal as LiveData, where each call to trigger publishes a new
 * Event wrapping Unit to observers.
 */
package com.calberio.android.eticketing.domain.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.feature.interop.bilettique.IPaymentCompleted
import com.calberio.sdk.result.Event

class PaymentCompleted : IPaymentCompleted {
    private val _liveData = MutableLiveData<Event<Unit>>()
    override val liveData: LiveData<Event<Unit>> = _liveData

    /**
     * Because this assigns value directly, LiveData requires the call to happen on the main
     * thread.
     */
    fun trigger() {
        _liveData.value = Event(Unit)
    }
}
