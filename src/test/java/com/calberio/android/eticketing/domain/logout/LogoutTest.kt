/*
 * Drives a full sign-out from the launcher. A user is enrolled, buys a product that the back end
 * then marks as paid, and the resulting contract is stored. MainActivity's sign-out menu item is
 * then clicked, and the test waits for the repository's status flow to reach NOT_ENROLLED. Finally
 * it checks that the contracts table is empty, no enrolled user remains, and the flow reports
 * NOT_ENROLLED.
 */
package com.calberio.android.eticketing.domain.logout

import com.calberio.android.eticketing.data.TicketingUserStatus
import com.calberio.android.eticketing.data.dao.ContractDao
import com.calberio.android.eticketing.data.dao.UserDao
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.PurchaseItem
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.core.utilities.result.Result
import com.`is`.android.MainActivity
import com.`is`.android.StubbedISApp
import fr.torrolix.occitanie.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Signing out (the launcher's menu) clears what ticketing kept for the user. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Test
    fun afterSignOutTheTicketingTablesAreEmptyAndTheUserIsNotEnrolled() {
        val koin = GlobalContext.get()
        val repository: TicketRepository = koin.get()
        // Enrolment, a profile and a paid contract come first, so that the empty tables checked
        // later cannot be just the empty starting state.
        runBlocking {
            repository.authenticateTicketUser(1)
            repository.selectNewProfile((repository.getProfileList(1, null) as Result.Success).data.first())
            val form = (repository.requestPayment(PurchaseRequest(listOf(PurchaseItem("101", "CITY", 1)), saveTheCard = false, savedCard = null)) as Result.Success).data
            // The payment id is the last path segment of the form URL. Marking it as paid on the
            // running back end lets retrieveContracts return the bought contract.
            StubbedISApp.running!!.markPaid(form.formUrl!!.substringAfterLast('/'))
            repository.retrieveContracts(true)
            // Guards the premise: if nothing were stored, the final empty check would prove
            // nothing.
            assertTrue(koin.get<ContractDao>().findAll().isNotEmpty())
        }

        // setup() moves the activity through create, start and resume, so its menu exists before
        // the click.
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The wallet's first load ends before the user signs out, as a user's tap would come after it.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        // The click goes through the activity's options-item handling, as a tap on the menu entry
        // would.
        shadowOf(launcher).clickMenuItem(R.id.sign_out)
        // Waits up to about 50 × 50 ms = 2.5 s, idling the main looper only while the status has
        // not changed yet. The loop never fails by itself; the assertions below catch a timeout.
        repeat(50) { if (repository.ticketingUserStatusFlow.value != TicketingUserStatus.NOT_ENROLLED) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        runBlocking {
            // The tables are read only after the wait, so the clearing has had time to run.
            assertEquals(emptyList<Any>(), koin.get<ContractDao>().findAll())
            assertNull(koin.get<UserDao>().findEnrolled())
        }
        assertEquals(TicketingUserStatus.NOT_ENROLLED, repository.ticketingUserStatusFlow.value)
    }
}
