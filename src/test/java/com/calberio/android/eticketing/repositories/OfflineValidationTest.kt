/*
 * Follows a ticket validated while offline. The user is enrolled, picks a profile and buys product
 * 102, which the back end then marks as paid. The network is then cut and one unit is validated
 * locally. online() switches both the server that StubbedISApp runs and the connectivity reported
 * by the shadows, so the repository sees one consistent network state. After going back online,
 * the contracts are retrieved again, and the history and the ticket count must each still show
 * exactly one validation.
 */
package com.calberio.android.eticketing.repositories

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.calberio.android.eticketing.datasource.EticketingLocalDatasource
import com.calberio.android.eticketing.request.PurchaseItem
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.core.utilities.result.Result
import com.`is`.android.StubbedISApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Without network a ticket is validated on the device (the contract's count goes down); when
 * the contracts are retrieved again online, the pending validation is sent to the back end.
 */
@RunWith(RobolectricTestRunner::class)
class OfflineValidationTest {

    /**
     * A getter, so every use asks Koin again and gets whatever instance the current container
     * holds.
     */
    private val repository: TicketRepository get() = GlobalContext.get().get()

    /** The device's network: without it, the back end can't be reached either. */
    private fun online(internet: Boolean) {
        val backend = StubbedISApp.running!!
        // Stopping the server makes calls to the back end fail. Starting it again on the port that
        // StubbedISApp.port gives for the app lets those calls succeed again.
        if (internet) backend.start(StubbedISApp.port(ApplicationProvider.getApplicationContext())) else backend.stop()
        val connectivity = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(ConnectivityManager::class.java)
        // A new capabilities object has no capabilities, so offline means the active network
        // reports no internet capability.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to the current active network. The network stays; only
        // what it reports changes.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun anOfflineValidationIsSentWhenTheContractsAreRetrievedOnline() = runBlocking {
        // on the main thread, as the screens' view models call the repository
        repository.authenticateTicketUser(1)
        // The first profile that the back end lists for user 1 becomes the current profile.
        val profile = (repository.getProfileList(1, null) as Result.Success).data.first()
        repository.selectNewProfile(profile)
        val form = (repository.requestPayment(PurchaseRequest(listOf(PurchaseItem("102", "CITY", 1)), saveTheCard = false, savedCard = null)) as Result.Success).data
        StubbedISApp.running!!.markPaid(form.formUrl!!.substringAfterLast('/'))
        // single() requires the paid purchase to produce exactly one contract.
        val contract = (repository.retrieveContracts(refresh = true) as Result.Success).data.single()

        online(false)
        // With enableOffline = true the validation must succeed without any back end.
        assertTrue(repository.validateTicket(ValidationRequest(contract.id, 1, "stop-1"), enableOffline = true) is Result.Success)
        val local: EticketingLocalDatasource = GlobalContext.get().get()
        // 9 = 10 − 1: the tickets bought, minus the one unit validated offline, as seen in the
        // local data source.
        assertEquals(9, local.findContract(1, profile.id, contract.id)!!.remainingTickets)
        // the history can't be fetched: the one stored on the device stays
        assertEquals(1, (repository.fetchValidations(refresh = true) as Result.Success).data.size)

        online(true)
        // This retrieval is the step that sends the pending validation; its result is not checked
        // here.
        repository.retrieveContracts(refresh = true)
        // Still one entry: once sent online, the validation is not counted twice next to the local
        // one.
        assertEquals(1, (repository.fetchValidations(refresh = true) as Result.Success).data.size)
        // The back end now also reports 9, so the sent validation was applied there once, neither
        // lost (which would give 10) nor doubled (which would give 8).
        assertEquals(9, (repository.retrieveContracts(refresh = true) as Result.Success).data.single().remainingTickets)
    }
}
