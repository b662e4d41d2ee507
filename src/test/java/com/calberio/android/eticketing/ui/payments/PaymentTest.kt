/*
 * Runs MainActivity after enrol and walks the purchase UI to the payment WebView, then steers the
 * outcome from the test. payTwoSingleTickets returns the PaymentForm carried in the payment
 * fragment's arguments along with its WebView. The paid case marks the form paid on the running
 * StubbedISApp and then sends the page to the success URL; the refused case sends it straight to
 * the rejected URL. pageGoesTo hands a URL to the WebViewClient's override hook, the path a
 * redirect inside the page would take. Outcomes are checked on screen and through the repository
 * taken from Koin.
 */
package com.calberio.android.eticketing.ui.payments

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.BundleCompat
import androidx.test.core.app.ActivityScenario
import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.getOrNull
import com.calberio.android.eticketing.ui.buys.openSubNetwork
import com.calberio.android.eticketing.ui.buys.textView
import com.calberio.android.eticketing.ui.buys.texts
import com.calberio.android.eticketing.ui.buys.waitUntil
import com.calberio.android.eticketing.ui.buys.enrol
import com.calberio.android.eticketing.ui.resumes.PurchaseWebViewFragment
import com.`is`.android.MainActivity
import com.`is`.android.StubbedISApp
import fr.torrolix.occitanie.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the app's start, two single tickets go to the payment summary, the terms are
 * accepted and "pay" opens the payment form; the form's success or refusal page leads to the
 * confirmation. The saved cards are listed from the launcher and one is deleted.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so every use resolves the TicketRepository from the Koin graph current at that
     * moment.
     */
    private val repository: TicketRepository get() = GlobalContext.get().get()

    /** Two single tickets through the summary to the payment form: the form and its web view. */
    private fun ActivityScenario<MainActivity>.payTwoSingleTickets(): Pair<PaymentForm, WebView> {
        openSubNetwork(compose, "City buses and trams")
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Single ticket").fetchSemanticsNodes().isNotEmpty() }
        // The add buttons are found by content description, and the first one is tapped twice, so
        // the summary holds two of the same product.
        repeat(2) { compose.onAllNodesWithContentDescription("Add one")[0].performClick() }
        compose.onNodeWithText("Continue with 2 tickets").performClick()

        textView("Single ticket")
        // The summary must show the product and a price containing 3.20 before the terms are
        // accepted.
        textView { "3.20" in it }
        onActivity { it.findViewById<View>(R.id.accept_conditions_checkbox).performClick() }
        // The pay button is not clicked until it reports enabled after the checkbox tap;
        // onActivity runs on the main thread, so the state is copied out through a local var.
        waitUntil {
            var enabled = false
            onActivity { enabled = it.findViewById<View>(R.id.btn_bottom_scan).isEnabled }
            enabled
        }
        onActivity { it.findViewById<View>(R.id.btn_bottom_scan).performClick() }

        var page: Pair<PaymentForm, WebView>? = null
        // Waits until main_container holds the PurchaseWebViewFragment with its WebView inflated,
        // then reads the PaymentForm parcelled under PURCHASE_PARAMS; the !! fails the test if
        // that argument is missing.
        waitUntil {
            onActivity {
                val form = it.supportFragmentManager.findFragmentById(R.id.main_container) as? PurchaseWebViewFragment
                page = form?.view?.findViewById<WebView>(R.id.webView)?.let { web ->
                    BundleCompat.getParcelable(form.requireArguments(), PurchaseWebViewFragment.PURCHASE_PARAMS, PaymentForm::class.java)!! to web
                }
            }
            page != null
        }
        return page!!
    }

    /** The payment page sends the browser to [url]. */
    private fun ActivityScenario<MainActivity>.pageGoesTo(web: WebView, url: String) =
        onActivity { shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url) }

    @Test
    fun aPaidPurchaseEndsOnSuccessAndTheWalletHoldsTheTickets() {
        enrol()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val (form, web) = scenario.payTwoSingleTickets()
            // The form's id is the last path segment of its URL; it is marked paid first, and only
            // then does the page reach the success URL.
            StubbedISApp.running!!.markPaid(form.formUrl!!.substringAfterLast('/'))
            scenario.pageGoesTo(web, form.successUrl!!)

            (scenario.textView("Payment accepted").rootView.findViewById<View>(R.id.confirmation_button)).performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Single ticket").fetchSemanticsNodes().isNotEmpty() }
            // Back in the wallet, the two singles show as one contract with two tickets left.
            compose.onNodeWithText("2 tickets left").assertExists()
        }
    }

    @Test
    fun anUnpaidPurchaseEndsOnTheRefusalAndTheWalletIsUnchanged() {
        enrol()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val (form, web) = scenario.payTwoSingleTickets()
            // No markPaid here, so the back end still holds the form unpaid when the page lands on
            // the rejected URL.
            scenario.pageGoesTo(web, form.rejectedUrl!!)

            scenario.textView("Payment refused")
            // getOrNull turns a failed fetch into null, and the assertion accepts that as well as
            // an empty list.
            val contracts = runBlocking { repository.retrieveContracts(refresh = true).getOrNull() }
            assertTrue(contracts.isNullOrEmpty())
        }
    }

    @Test
    fun aSavedCardIsDeletedAndNoLongerListed() {
        enrol()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { shadowOf(it).clickMenuItem(R.id.saved_cards) }
            (scenario.textView { "4970" in it }.parent as View).findViewById<View>(R.id.delete_credit_card).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            // After confirming, the latest dialog is the one reporting the removal, so the wait
            // checks it is showing with that message.
            waitUntil { (ShadowDialog.getLatestDialog() as AlertDialog).isShowing && ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)?.text == "The card was removed." }
            waitUntil {
                var listed = true
                // The card counts as gone only when no view under main_container has text
                // containing 4970.
                scenario.onActivity { listed = texts(it.findViewById(R.id.main_container)).any { v -> "4970" in v.text } }
                !listed
            }
        }
    }
}
