/*
 * Checks that the app home shows a validated ticket twice, as a RecyclerView row and as a Compose
 * card. Both must open OngoingTicketsFragment for the same contract, and with no ticket both stay
 * empty. Screens are reached by clicking menu items through the activity's shadow, and fragments
 * are read from main_container inside onActivity. The helpers poll because the home's content
 * appears only after the looper and the back end calls have run.
 */
package com.calberio.android.eticketing.ui.home

import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import com.calberio.android.eticketing.ui.buys.buyAndValidate
import com.calberio.android.eticketing.ui.buys.enrol
import com.calberio.android.eticketing.ui.buys.textView
import com.calberio.android.eticketing.ui.buys.waitUntil
import com.calberio.android.eticketing.ui.ongoing.OngoingTicketsFragment
import com.calberio.android.eticketing.ui.portfolio.PortfolioFragment
import com.`is`.android.MainActivity
import com.`is`.android.home.AppHomeFragment
import fr.torrolix.occitanie.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppHomeTicketsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** A ticket in use shows on the app's home as the widget's card and the "tickets in use" row, each opening its ongoing screen; the hub item holds the wallet. */
    @Test
    fun aTicketInUseShowsOnTheHomeAndOpens() {
        // buyAndValidate runs in its own activity launch and returns the contract id; the second
        // launch starts the home with that contract already validated.
        val contractId = ActivityScenario.launch(MainActivity::class.java).use { compose.buyAndValidate() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { shadowOf(it).clickMenuItem(R.id.app_home) }
            // textView waits for a View with this text; the ticket's row is found by its trip
            // count, and its parent is the view that takes the click.
            scenario.textView("Tickets in use")
            val row = scenario.textView("10 trips")
            compose.waitUntil(10_000) { compose.onAllNodesWithText("1 ticket · 10 trips").fetchSemanticsNodes().isNotEmpty() }
            // Waiting for the PortfolioFragment under PORTFOLIO_TAG makes sure the home's child
            // fragments exist before anything is clicked.
            waitUntil { home(scenario)?.childFragmentManager?.findFragmentByTag(AppHomeFragment.PORTFOLIO_TAG) is PortfolioFragment }

            (row.parent as View).performClick()
            assertEquals(contractId, ongoing(scenario).arguments?.getString("CONTRACT_ID"))
            // Back returns to the home, whose card must show again before it is clicked, so both
            // entry points are checked against the same contractId.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            compose.waitUntil(10_000) { compose.onAllNodesWithText("1 ticket · 10 trips").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("1 ticket · 10 trips").performClick()
            assertEquals(contractId, ongoing(scenario).arguments?.getString("CONTRACT_ID"))
        }
    }

    /** With no ticket, the home shows neither the widget's card nor a "tickets in use" row. */
    @Test
    fun withNoTicketTheHomeShowsNone() {
        enrol()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { shadowOf(it).clickMenuItem(R.id.app_home) }
            // the home has loaded once its hub item holds the wallet and the contracts have been asked for
            waitUntil { home(scenario)?.childFragmentManager?.findFragmentByTag(AppHomeFragment.PORTFOLIO_TAG) is PortfolioFragment }
            // Twenty rounds of idling and 50 ms sleeps, about one second, give the contract
            // request time to answer. Without that wait an empty list before loading would look
            // the same as one after.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            val lists = mutableListOf<RecyclerView>()
            scenario.onActivity { home(scenario)!!.requireView().let { root -> collect(root, lists) } }
            // lists.first() is the first RecyclerView met depth-first in the home's view tree, and
            // it throws if there is none.
            assertEquals(0, lists.first().adapter!!.itemCount)
            // The substring "ticket" also matches the card's "1 ticket · 10 trips" text and plural
            // forms, so no such Compose node may exist.
            assertTrue(compose.onAllNodesWithText("ticket", substring = true).fetchSemanticsNodes().isEmpty())
        }
    }

    /**
     * Returns null when main_container holds another fragment or nothing; onActivity runs the
     * lambda on the main thread before returning, so found is set by then.
     */
    private fun home(scenario: ActivityScenario<MainActivity>): AppHomeFragment? {
        var found: AppHomeFragment? = null
        scenario.onActivity { found = it.supportFragmentManager.findFragmentById(R.id.main_container) as? AppHomeFragment }
        return found
    }

    /**
     * Polls with the shared waitUntil until main_container holds an OngoingTicketsFragment, so the
     * caller never gets null.
     */
    private fun ongoing(scenario: ActivityScenario<MainActivity>): OngoingTicketsFragment {
        var found: OngoingTicketsFragment? = null
        waitUntil {
            scenario.onActivity { found = it.supportFragmentManager.findFragmentById(R.id.main_container) as? OngoingTicketsFragment }
            found != null
        }
        return found!!
    }

    /**
     * Depth-first; the walk does not go inside a RecyclerView, so lists nested in items are not
     * collected.
     */
    private fun collect(view: View, into: MutableList<RecyclerView>) {
        if (view is RecyclerView) into += view
        if (view is android.view.ViewGroup && view !is RecyclerView) (0 until view.childCount).forEach { collect(view.getChildAt(it), into) }
    }
}
