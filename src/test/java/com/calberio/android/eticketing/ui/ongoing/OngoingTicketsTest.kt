/*
 * Robolectric tests that drive MainActivity through its Compose wallet and its view-based ongoing
 * screen to check the title, countdown, validation list, transfer recording and error dialog. Each
 * test first runs buyAndValidate in one activity, closes it, then launches a second activity and
 * reaches OngoingTicketsFragment by clicking the wallet's "1 ticket in use" card. The repository
 * and validation delegate come from the Koin GlobalContext, and the error test registers its own
 * delegate before any activity starts. Every asynchronous check goes through waitFor, which runs
 * pending main-looper tasks and polls until a value appears.
 */
package com.calberio.android.eticketing.ui.ongoing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager2.widget.ViewPager2
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.domain.validations.DefaultValidationDelegate
import com.calberio.android.eticketing.domain.validations.ProvideValidationDataUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.buys.buyAndValidate
import com.calberio.core.utilities.result.Result
import com.`is`.android.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OngoingTicketsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so the repository is looked up in Koin on every access rather than captured once.
     */
    private val repository: TicketRepository get() = GlobalContext.get().get()

    /** A validated contract opens from the wallet on its ongoing screen: its name, its countdown, its validation. */
    @Test
    fun aValidatedContractOpensItsOngoingScreen() {
        val contractId = ActivityScenario.launch(MainActivity::class.java).use { compose.buyAndValidate() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val screen = openOngoing(scenario)
            val view = screen.requireView()
            // takeIf keeps waitFor polling while the title is still blank, but the !! throws at
            // once if the view has no title.
            assertEquals("10 trips", waitFor { view.findViewById<TextView>(R.id.title)!!.text?.toString()?.takeIf { it.isNotEmpty() } })
            // the page's countdown (remaining_time), ticking from the validation's end
            val pager = view.findViewById<ViewPager2>(R.id.pager)!!
            val timeLeft = pager.context.getString(R.string.mticket_remaining_time_title)
            // Both conditions must hold: the pager shows the remaining-time label and at least one
            // of its texts contains a digit.
            waitFor { pager.texts().takeIf { timeLeft in it && it.any { text -> text.any(Char::isDigit) } } }
            // the validations of the contract: a header and the validation made
            val validations = view.findViewById<RecyclerView>(R.id.validations_list)!!
            // itemCount is null until an adapter is set, which also keeps the wait going.
            waitFor { validations.adapter?.itemCount?.takeIf { it >= 2 } }
            // The id returned by the purchase must be the one passed to the screen under the
            // "CONTRACT_ID" argument.
            assertEquals(contractId, (screen.arguments?.getString("CONTRACT_ID")))
        }
    }

    /** A transfer on the ongoing ticket is recorded by the back end as a transfer, taking no ticket. */
    @Test
    fun aTransferIsRecordedByTheBackEnd() {
        ActivityScenario.launch(MainActivity::class.java).use { compose.buyAndValidate() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val screen = openOngoing(scenario)
            waitFor { screen.requireView().texts().takeIf { "10 trips" in it } }
            // the change's gesture: the scan of the stop's QR code
            scanStop(scenario, screen, R.id.validate_button)
            val history = waitFor {
                // refresh = true forces a new fetch. An error, or any list size other than 2,
                // yields null and the fetch is retried.
                runBlocking { (repository.fetchValidations(refresh = true) as? Result.Success)?.data?.takeIf { it.size == 2 } }
            }
            // Sorting by timestamp puts the first validation before the transfer made from the
            // ongoing screen.
            assertEquals(listOf(false, true), history.sortedBy { it.validationTimestamp }.map { it.isATransfer })
            // The cast throws if retrieval fails, and single() requires exactly one contract.
            val contract = runBlocking { (repository.retrieveContracts(refresh = true) as Result.Success).data.single() }
            // the validation took one of the carnet's ten tickets; the transfer took none
            assertEquals(9, contract.remainingTickets)
        }
    }

    /** A scan whose validation data can't be built (a host's provider fails) shows the service error, for a change and for a door. */
    @Test
    fun aScanThatCannotBeBuiltShowsTheError() {
        val failing = object : ProvideValidationDataUseCase() {
            // Every scan therefore gets Result.Error, whatever contract, number or tag it is
            // given.
            override suspend fun invoke(contractId: String, number: Int, qrCodeTagId: String) = Result.Error(Exception())
        }
        // The cast gives access to copy, so only buildValidation changes and the rest of the
        // delegate is kept.
        val delegate = GlobalContext.get().get<ValidationDelegate>() as DefaultValidationDelegate
        // This runs before either activity is launched.
        loadKoinModules(module { single<ValidationDelegate> { delegate.copy(buildValidation = failing) } })
        ActivityScenario.launch(MainActivity::class.java).use { compose.buyAndValidate() }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val screen = openOngoing(scenario)
            waitFor { screen.requireView().texts().takeIf { "10 trips" in it } }
            for (button in listOf(R.id.validate_button, R.id.open_door_button)) {
                scanStop(scenario, screen, button)
                // Within one iteration, each button must raise its own visible dialog.
                val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
                assertEquals("Ticketing is unavailable", dialog.findViewById<TextView>(android.R.id.message).text.toString())
                // After dismissal the dialog is no longer showing, so the next iteration waits for
                // a new one.
                dialog.dismiss()
            }
        }
    }

    /** Presses [button] of the ongoing screen and answers the scan it starts with a stop's QR code. */
    private fun scanStop(scenario: ActivityScenario<MainActivity>, screen: OngoingTicketsFragment, button: Int) {
        screen.requireView().findViewById<View>(button).performClick()
        val scan = waitFor {
            // onActivity returns nothing, so the intent is carried out through a captured
            // variable.
            var started: android.content.Intent? = null
            // Reading nextStartedActivityForResult consumes the entry, so each call sees only the
            // activity started by this press.
            scenario.onActivity { started = shadowOf(it).nextStartedActivityForResult?.intent }
            started
        }
        // The started scan gets its answer with RESULT_OK and the stop's code under the
        // "BARCODE_OBJECT" extra.
        scenario.onActivity { shadowOf(it).receiveResult(scan, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("BARCODE_OBJECT", "stop-2")) }
    }

    /** Opened again, the wallet shows the contract in use; its card opens the ongoing screen. */
    private fun openOngoing(scenario: ActivityScenario<MainActivity>): OngoingTicketsFragment {
        // Waits for up to 10,000 ms for the card to appear.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("1 ticket in use").fetchSemanticsNodes().isNotEmpty() }
        // Several nodes can match the text, so only the first one is clicked.
        compose.onAllNodesWithText("1 ticket in use").onFirst().performClick()
        return waitFor {
            var found: OngoingTicketsFragment? = null
            scenario.onActivity { found = it.supportFragmentManager.find() }
            // The fragment may be attached before its view exists, so polling continues until the
            // view is set.
            found?.takeIf { it.view != null }
        }
    }

    private inline fun <reified F : Fragment> FragmentManager.find(): F? = all().filterIsInstance<F>().firstOrNull()

    /**
     * Recurses depth-first, listing each fragment before its children.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Text is collected from TextViews at any depth. Other leaf views add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private fun <T> waitFor(what: () -> T?): T {
        // 200 tries with 50 ms sleeps give about 10 seconds, plus the time spent idling the
        // looper.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(50)
        }
        // Throws IllegalStateException when the value never becomes non-null.
        error("not shown in time")
    }
}
