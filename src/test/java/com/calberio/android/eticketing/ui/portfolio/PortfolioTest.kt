/*
 * Seeds the back end through the repository instead of the UI, then drives the stand-alone
 * wallet's select, quantity and scan controls. The profile and a paid purchase are set up inside
 * runBlocking after the app shows "No ticketing profile". The scanner's reply is injected through
 * Robolectric's activity-result shadow with the very intent the app started. The final check reads
 * the contract's remaining tickets from the back end after a refresh.
 */
package com.calberio.android.eticketing.ui.portfolio

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.PurchaseItem
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.ui.buys.textView
import com.calberio.android.eticketing.ui.buys.waitUntil
import com.calberio.android.eticketing.ui.home.PortfolioContainerFragment
import com.calberio.android.eticketing.ui.ongoing.OngoingTicketsFragment
import com.calberio.core.utilities.result.Result
import com.calberio.feature.barcode.BarcodeScanningActivity
import com.`is`.android.MainActivity
import com.`is`.android.StubbedISApp
import fr.torrolix.occitanie.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The stand-alone wallet, opened as the launcher opens it when
 * `eticketing_home_stand_alone` is set: a contract is selected, two of its tickets are validated
 * with the stop's QR code, and the ongoing ticket shows.
 */
@RunWith(RobolectricTestRunner::class)
class PortfolioTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aSelectedContractIsValidatedAndShowsOngoing() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The app enrols the signed-in user; the test stands for the profile chooser and the payment.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("No ticketing profile").fetchSemanticsNodes().isNotEmpty() }
            // Picks the first profile of list page 1, requests payment for three of product 102 on
            // the CITY network, and marks that form paid on the back end without any payment page.
            runBlocking {
                val repository: TicketRepository = GlobalContext.get().get()
                repository.selectNewProfile((repository.getProfileList(1, null) as Result.Success).data.first())
                val form = (repository.requestPayment(PurchaseRequest(listOf(PurchaseItem("102", "CITY", 3)), saveTheCard = false, savedCard = null)) as Result.Success).data
                StubbedISApp.running!!.markPaid(form.formUrl!!.substringAfterLast('/'))
            }
            // Makes the wallet container the navigation root, replacing whatever screen the app
            // opened on.
            scenario.onActivity { it.navController.setRoot(PortfolioContainerFragment()) }
            scenario.textView("10 trips")
            scenario.onActivity { it.findViewById<View>(R.id.select_button).performClick() }
            // The wait below proves the two presses bring the quantity shown to 2.
            repeat(2) { scenario.onActivity { it.findViewById<View>(R.id.plus_button).performClick() } }
            waitUntil {
                var quantity = ""
                scenario.onActivity { quantity = it.findViewById<android.widget.TextView>(R.id.quantity).text.toString() }
                quantity == "2"
            }
            // The bottom button starts the scan for the selected quantity.
            scenario.onActivity { it.findViewById<View>(R.id.btn_bottom_scan).performClick() }

            var scan: Intent? = null
            waitUntil {
                // Robolectric records activities started for result; the loop waits until the
                // scan's intent appears.
                scenario.onActivity { scan = shadowOf(it).nextStartedActivityForResult?.intent }
                scan != null
            }
            // The scan must go to BarcodeScanningActivity.
            assertEquals(BarcodeScanningActivity::class.java.name, scan!!.component?.className)
            // Answers that intent with RESULT_OK and stop-1 under BARCODE_OBJECT, as the scanner
            // would.
            scenario.onActivity { shadowOf(it).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("BARCODE_OBJECT", "stop-1")) }

            waitUntil {
                var ongoing = false
                // Validation is taken as done once the ongoing fragment fills main_container.
                scenario.onActivity { ongoing = it.supportFragmentManager.findFragmentById(R.id.main_container) is OngoingTicketsFragment }
                ongoing
            }
            val contract = runBlocking { GlobalContext.get().get<TicketRepository>().retrieveContracts(refresh = true) }
            // Three carnets of ten trips give 30; the two tickets validated leave 28.
            assertEquals(28, (contract as Result.Success).data.single().remainingTickets)
        }
    }
}
