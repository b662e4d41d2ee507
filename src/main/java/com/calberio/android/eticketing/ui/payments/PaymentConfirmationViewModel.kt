/*
 * Holds the payment status and derives the screen content from it. The three getters return the
 * success string resource when the status is PAYMENT_SUCCESS and the error resource for any other
 * value. onClick posts a new Event on one of two LiveData streams, and the fragment observes those
 * streams.
 */
package com.calberio.android.eticketing.ui.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.payment.PaymentResultStatus
import com.calberio.sdk.result.Event

class PaymentConfirmationViewModel : ViewModel() {

    private val _backToPaymentAction = MutableLiveData<Event<Unit>>()
    val backToPaymentAction: LiveData<Event<Unit>> get() = _backToPaymentAction

    private val _backToMainTicketAction = MutableLiveData<Event<Unit>>()
    val backToMainTicketAction: LiveData<Event<Unit>> get() = _backToMainTicketAction

    /**
     * Defaults to failure until the fragment assigns the status from its arguments in onCreate.
     */
    var state: PaymentResultStatus = PaymentResultStatus.PAYMENT_FAILURE

    fun getTitle(): Int = when (state) {
        PaymentResultStatus.PAYMENT_SUCCESS -> R.string.mTicket_payment_success_title
        else -> R.string.mTicket_payment_error_title
    }

    fun getTextDesc(): Int = when (state) {
        PaymentResultStatus.PAYMENT_SUCCESS -> R.string.mTicket_payment_success_subtitle
        else -> R.string.mTicket_payment_error_subtitle
    }

    fun getTextBtn(): Int = when (state) {
        PaymentResultStatus.PAYMENT_SUCCESS -> R.string.mTicket_payment_success_next_btn
        else -> R.string.mTicket_payment_error_next_btn
    }

    /**
     * On success it emits backToMainTicketAction. Any other status emits backToPaymentAction.
     * Assigning value requires the main thread.
     */
    fun onClick(){
        when (state) {
            PaymentResultStatus.PAYMENT_SUCCESS -> _backToMainTicketAction.value = Event(Unit)
            else -> _backToPaymentAction.value = Event(Unit)
        }
    }
}
