/*
 * Checks the ticketing status that TicketingStateDelegate publishes against the stubbed back end.
 * The helper resets the status, asks for a refresh, then polls the delegate's flow while draining
 * the main looper, so each assertion sees the status that came from the back end's answer. The
 * second half stops the running stub server, so the same refresh gets no answer.
 */
package com.calberio.android.eticketing.ui.common

import com.calberio.android.eticketing.data.EticketStatus
import com.`is`.android.StubbedISApp
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The ticketing service status that every screen shows, from the back end's options. */
@RunWith(RobolectricTestRunner::class)
class TicketingStateTest {

    /**
     * Resolved from Koin's global context on every access rather than held in a field.
     */
    private val state: TicketingStateDelegate get() = GlobalContext.get().get()

    /** The status once it is [expected], or the last one seen in 10 s: a refresh of the start may answer first. */
    private fun statusAfterRefresh(expected: EticketStatus): EticketStatus? = runBlocking {
        // Resetting to UNKNOWN first means a status left by an earlier refresh cannot end the loop
        // before this refresh answers.
        state.setServiceState(EticketStatus.UNKNOWN)
        state.refreshStatus(null)
        var status: EticketStatus? = EticketStatus.UNKNOWN
        withTimeoutOrNull(10_000) {
            while (status != expected) {
                // Under Robolectric, tasks posted to the main looper run only when it is idled.
                // Each round idles it, then sleeps 50 ms to give work on other threads time.
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
                status = state.eticketStatusFlow.value
            }
        }
        // On timeout withTimeoutOrNull yields null, but status keeps the last value read, so a
        // failing assertion reports the status actually seen.
        status
    }

    @Test
    fun theServiceIsUpWhenTheBackEndSaysTicketingIsActiveAndUnreachableWithoutAnswer() {
        assertEquals(EticketStatus.UP, statusAfterRefresh(EticketStatus.UP))

        StubbedISApp.running!!.stop()
        assertEquals(EticketStatus.NO_CONNECTION, statusAfterRefresh(EticketStatus.NO_CONNECTION))
    }
}
