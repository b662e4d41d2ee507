package com.calberio.android.eticketing.ui.common

import com.calberio.android.eticketing.data.EticketStatus
import com.`is`.android.StubbedISApp
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The ticketing service status that every screen shows (J24), from the back end's options. */
@RunWith(RobolectricTestRunner::class)
class TicketingStateTest {

    private val state: TicketingStateDelegate get() = GlobalContext.get().get()

    private fun statusAfterRefresh(): EticketStatus? = runBlocking {
        state.setServiceState(EticketStatus.UNKNOWN)
        state.refreshStatus(null)
        withTimeout(10_000) {
            var status: EticketStatus? = EticketStatus.UNKNOWN
            while (status == EticketStatus.UNKNOWN) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
                status = state.eticketStatusFlow.value
            }
            status
        }
    }

    @Test
    fun theServiceIsUpWhenTheBackEndSaysTicketingIsActiveAndUnreachableWithoutAnswer() {
        assertEquals(EticketStatus.UP, statusAfterRefresh())

        StubbedISApp.running!!.stop()
        assertEquals(EticketStatus.NO_CONNECTION, statusAfterRefresh())
    }
}
