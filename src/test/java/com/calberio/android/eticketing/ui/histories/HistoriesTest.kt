/*
 * Exercises the options sheet of MainActivity's menu and the history screens it opens, on top of
 * the stubbed back end. Tests first prepare data with buyAndValidate, which enrols, then pays and
 * validates through the shared helpers. They reach a screen with option, which clicks the menu
 * item, idles the looper and clicks the sheet row whose text matches exactly. Checks read what the
 * activity starts next through Robolectric shadows: the proof activity with its QR code, or a
 * chooser wrapping a PDF view intent. Stopping the stub server covers the failure path.
 */
package com.calberio.android.eticketing.ui.histories

import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.core.utilities.result.getOrNull
import com.calberio.android.eticketing.ui.buys.enrol
import com.calberio.android.eticketing.ui.buys.payAndValidate
import com.`is`.android.MainActivity
import com.`is`.android.StubbedISApp
import com.calberio.android.mticket.qrcode.ui.ValidationProofActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The wallet's options sheet, the validation and the purchase histories. */
@RunWith(RobolectricTestRunner::class)
class HistoriesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Resolved from Koin's global context on every access.
     */
    private val repository: TicketRepository get() = GlobalContext.get().get()

    /** A single ticket bought, paid and validated at a stop, as the app does it. */
    private fun buyAndValidate() {
        enrol()
        payAndValidate("101")
    }

    /** Opens the wallet's options sheet and taps its row [row]. */
    private fun ActivityScenario<MainActivity>.option(row: String) {
        // clickMenuItem on the activity's shadow fires the options item directly; idling the
        // looper lets the sheet dialog show before it is looked up.
        onActivity { shadowOf(it).clickMenuItem(com.calberio.android.eticketing.R.id.legacy_action_view_options) }
        ShadowLooper.idleMainLooper()
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet is a View tree that generateSequence walks level by level. Each step takes the
        // children of the previous level's ViewGroups and stops at an empty level, and flattening
        // yields every view. Example: a root with two groups each holding one TextView gives the
        // levels [root], [g1, g2], [t1, t2].
        val rows = (sheet.findViewById<android.view.ViewGroup>(android.R.id.content)).let { root ->
            generateSequence(listOf<android.view.View>(root)) { views -> views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }
                .flatten().filterIsInstance<TextView>().toList()
        }
        // first throws NoSuchElementException if no TextView's text equals row exactly.
        rows.first { it.text == row }.performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theOptionsSheetOpensTheTravelGuide() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.option("Travel guide")
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Buy your ticket in the app before you travel.").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /** The validations, newest first; the first row opens the QR-code proof of the newest. */
    @Test
    fun theValidationHistoryListsTheValidationsNewestFirstAndARowOpensItsProof() {
        buyAndValidate()
        // a change a second later, which the back end records as the newest validation
        Thread.sleep(1_100)
        val newest = runBlocking {
            // single() requires exactly one contract, the one bought above; getOrNull()!! turns a
            // failed fetch into a NullPointerException.
            val contract = repository.retrieveContracts(refresh = true).getOrNull()!!.single()
            // Validates that same contract again, at another stop, with enableOffline false.
            repository.validateTicket(ValidationRequest(contract.id, 1, "stop-2"), enableOffline = false)
            repository.fetchValidations(refresh = true).getOrNull()!!.maxBy { it.validationTimestamp }.qrCode
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.option("My validations")
            // Two rows are expected, one per validation, both containing "Single ticket". The
            // first row must be the newest, which the proof's QR code confirms.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Single ticket", substring = true).fetchSemanticsNodes().size == 2 }
            compose.onAllNodesWithText("Single ticket", substring = true).onFirst().performClick()
            var started: Intent? = null
            // Robolectric removes an intent from its queue when nextStartedActivity returns it, so
            // the call is repeated inside waitUntil until the click's intent arrives.
            compose.waitUntil(10_000) { scenario.onActivity { started = shadowOf(it.application).nextStartedActivity }; started != null }
            assertEquals(ValidationProofActivity::class.java.name, started!!.component?.className)
            assertEquals(newest, started!!.getStringExtra("INTENT_QR_CODE"))
        }
    }

    @Test
    fun thePurchaseHistoryListsTheInvoiceAndDownloadsIt() {
        buyAndValidate()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.option("My orders")
            compose.waitUntil(10_000) { compose.onAllNodesWithText("1.60", substring = true).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { shadowOf(it.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) }
            compose.onNodeWithText("1.60", substring = true).performClick()
            var shown: Intent? = null
            compose.waitUntil(10_000) { scenario.onActivity { shown = shadowOf(it.application).nextStartedActivity }; shown != null }
            // The started intent is a chooser; the view intent it wraps is in EXTRA_INTENT and
            // carries the PDF type and the URI of the downloaded file.
            val view = shown!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals("application/pdf", view.type)
            val pdf = GlobalContext.get().get<android.content.Context>().contentResolver.openInputStream(view.data!!)!!.use { it.readBytes() }
            // "%PDF" is the header a PDF file begins with, so the bytes read through the URI must
            // be a PDF and not an error body.
            assertTrue(pdf.decodeToString().startsWith("%PDF"))
        }
    }

    @Test
    fun aFailedDownloadReplacesTheListWithItsError() {
        buyAndValidate()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.option("My orders")
            compose.waitUntil(10_000) { compose.onAllNodesWithText("1.60", substring = true).fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { shadowOf(it.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) }
            // The stub server stops only after the list has loaded, so only the download request
            // fails.
            StubbedISApp.running!!.stop()
            compose.onNodeWithText("1.60", substring = true).performClick()
            // The error replaces the list, so the wait ends once no node with that text remains;
            // nothing must have been started either.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("1.60", substring = true).fetchSemanticsNodes().isEmpty() }
            scenario.onActivity { assertEquals(null, shadowOf(it.application).nextStartedActivity) }
        }
    }
}
