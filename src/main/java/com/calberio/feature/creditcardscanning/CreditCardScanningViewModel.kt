/*
 * Extends the shared recognizer view model with one LiveData that carries each detected card,
 * wrapped in an Event, to observers.
 */
package com.calberio.feature.creditcardscanning

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.calberio.feature.recognizer.BaseRecognizerViewModel
import com.calberio.sdk.result.Event
import com.calberio.vision.creditcard.CreditCardInfo

class CreditCardScanningViewModel(context: Context) : BaseRecognizerViewModel(context) {
    val detectedCreditCard = MutableLiveData<Event<CreditCardInfo>>()
}
