/*
 * Observers receive each completion as an Event wrapping Unit, with no payment details.
 */
package com.calberio.feature.interop.bilettique

import androidx.lifecycle.LiveData
import com.calberio.sdk.result.Event

/**
 * Tells other features that a ticket payment went through.
 */
interface IPaymentCompleted {
    val liveData: LiveData<Event<Unit>>
}
