/*
 * Checks what the wallet on MainActivity's first screen shows for an enrolled user, with and
 * without contracts. Data is set up before launch by calling TicketRepository directly:
 * authenticate, choose the first profile, then request a payment and mark it paid on the stub
 * server. That leaves in the back end the contract the wallet lists.
 */
package com.calberio.android.eticketing.ui.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.PurchaseItem
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.core.utilities.result.Result
import com.`is`.android.MainActivity
import com.`is`.android.StubbedISApp
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WalletTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val repository: TicketRepository get() = GlobalContext.get().get()

    /** The signed-in user, enrolled, with the first of their profiles chosen. */
    private fun enrolWithProfile() = runBlocking {
        repository.authenticateTicketUser(1)
        // The cast fails the test with ClassCastException if the profile call did not succeed;
        // first() needs at least one profile.
        val profiles = (repository.getProfileList(1, null) as Result.Success).data
        repository.selectNewProfile(profiles.first())
    }

    /** A paid basket of [quantity] of product [productId]: its contract exists in the back end. */
    private fun buy(productId: String, quantity: Int) = runBlocking {
        // One basket line holding quantity units of productId, with no card saved or reused.
        val request = PurchaseRequest(listOf(PurchaseItem(productId, "network", quantity)), saveTheCard = false, savedCard = null)
        val form = (repository.requestPayment(request) as Result.Success).data
        // The payment id is the last path segment of the form URL, and the running stub completes
        // that payment.
        StubbedISApp.running!!.markPaid(form.formUrl!!.substringAfterLast('/'))
    }

    @Test
    fun aUserHoldingContractsSeesThemInTheWallet() {
        enrolWithProfile()
        // Buying a quantity of 2 gives the "2 tickets left" text asserted below.
        buy("103", 2)

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Day pass").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("2 tickets left").assertExists()
        }
    }

    @Test
    fun aUserWithNoContractSeesTheEmptyStateWithItsBuyAction() {
        // Nothing is bought, so the back end holds no contract and the wallet's empty state shows.
        enrolWithProfile()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(10_000) { compose.onAllNodesWithText("No ticket yet").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Buy tickets").assertExists()
        }
    }
}
