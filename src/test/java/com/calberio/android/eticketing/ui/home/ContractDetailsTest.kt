/*
 * Follows one contract from the wallet to its details, through a validation by scanned stop code,
 * and back again, all in one MainActivity. The purchase goes through TicketRepository and is
 * marked paid on the stub server while the app shows its no-profile screen; after that only the UI
 * drives the flow. Navigation is checked by the fragment in main_container, read through the
 * screen extension.
 */
package com.calberio.android.eticketing.ui.home

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.test.core.app.ActivityScenario
import com.calberio.android.eticketing.ui.buys.waitUntil
import com.calberio.android.eticketing.ui.ongoing.OngoingTicketsFragment
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.PurchaseItem
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.core.utilities.result.Result
import com.calberio.feature.barcode.BarcodeScanningActivity
import com.`is`.android.MainActivity
import com.`is`.android.StubbedISApp
import fr.torrolix.occitanie.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContractDetailsTest {

    /**
     * Matches any node with a Text semantics property, whatever its value; negated, it keeps
     * clickable nodes that have no text.
     */
    private fun hasAnyText() = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A contract of the wallet opens its details: tickets left (a carnet of ten trips holds ten), the quantity to
     * validate (never more than those), and its use button validates through the stop's QR scan. The ongoing screen
     * opens once: Back shows the details with the count after the validation, Back again the wallet with that count.
     */
    @Test
    fun aContractOpensItsDetails() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The app enrols the signed-in user; the test stands for the profile chooser and the payment.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("No ticketing profile").fetchSemanticsNodes().isNotEmpty() }
            val repository: TicketRepository = GlobalContext.get().get()
            runBlocking {
                // The repository calls run in runBlocking on the test thread while the activity
                // waits on its screen; the basket has one item and uses no saved card.
                val request = PurchaseRequest(listOf(PurchaseItem("102", "CITY", 1)), saveTheCard = false, savedCard = null)
                // Picks the first profile returned; each cast to Result.Success fails the test
                // with ClassCastException if that call did not succeed.
                repository.selectNewProfile((repository.getProfileList(1, null) as Result.Success).data.first())
                val form = (repository.requestPayment(request) as Result.Success).data
                // The payment is identified to the stub by the last segment of the form URL;
                // marking it paid leaves the contract that the wallet then shows.
                StubbedISApp.running!!.markPaid(form.formUrl!!.substringAfterLast('/'))
            }
            compose.waitUntil(10_000) { compose.onAllNodesWithText("10 trips").fetchSemanticsNodes().isNotEmpty() }
            // the card itself: the clickable node with no text of its own (the profile button has one)
            compose.onAllNodes(hasClickAction() and !hasAnyText()).onFirst().performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("+").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("10 tickets left").assertExists()
            // Eleven taps on ten tickets left: the quantity stops at 10. Eight taps down then give
            // 10 - 8 = 2.
            repeat(11) { compose.onNodeWithText("+").performClick() }
            compose.onNodeWithText("10").assertExists()
            repeat(8) { compose.onNodeWithText("-").performClick() }
            compose.onNodeWithText("2").assertExists()

            // Use starts BarcodeScanningActivity for a result; the reply below carries "stop-1"
            // under BARCODE_OBJECT as the scanned code.
            compose.onNodeWithText("Use").performClick()
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivityForResult
                assertEquals(BarcodeScanningActivity::class.java.name, started.intent.component?.className)
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("BARCODE_OBJECT", "stop-1"))
            }
            waitUntil { scenario.screen() is OngoingTicketsFragment }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The 10 tickets minus the 2 validated leave 8; the wait covers the refresh after
            // Back.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("8 tickets left").fetchSemanticsNodes().isNotEmpty() }
            assertTrue(scenario.screen() is ContractDetailsFragment)
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            waitUntil { scenario.screen() is EticketingHomeFragment }
            // the wallet shows the count after the validation and the tickets in use
            compose.waitUntil(10_000) { compose.onAllNodesWithText("8 tickets left").fetchSemanticsNodes().isNotEmpty() }
            // The 2 validated tickets are now counted as in use.
            compose.onNodeWithText("2 tickets in use").assertExists()
        }
    }

    /**
     * Reads the fragment in main_container on the main thread; the result is null if the container
     * is empty.
     */
    private fun ActivityScenario<MainActivity>.screen(): Fragment? {
        var screen: Fragment? = null
        onActivity { screen = it.supportFragmentManager.findFragmentById(R.id.main_container) }
        return screen
    }
}
