/*
 * Shared steps for the purchase-screen tests: polling with a deadline, enrolment, a
 * buy-pay-validate sequence against the back end that StubbedISApp runs, and lookups of classic
 * views by their text. The polling helpers idle Robolectric's main looper between checks, so that
 * work posted to the main thread can run. The text lookups walk the view tree below
 * R.id.main_container. openSubNetwork expects the wallet's Compose buy action and then the classic
 * sub-network list, and it leaves the chosen sub-network's products on screen.
 */
package com.calberio.android.eticketing.ui.buys

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.request.PurchaseItem
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.core.utilities.result.Result
import com.`is`.android.MainActivity
import com.`is`.android.StubbedISApp
import fr.torrolix.occitanie.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLooper

/* The steps of the purchase screens that the buy and payment tests share. */

internal fun waitUntil(condition: () -> Boolean) {
    // The deadline is 10 seconds. When it passes, check throws IllegalStateException("timed out"),
    // which a caller can turn into a clearer failure.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Runs the messages already queued on the main thread, so that view and coroutine work
        // posted there can make the condition true. The sleep gives background threads time to
        // progress.
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}

/** The user's ticketing account and profile, which the products are asked for. */
internal fun enrol() = runBlocking {
    // Resolved from Koin each time, so it is the repository of the app under test.
    val repository: TicketRepository = GlobalContext.get().get()
    repository.authenticateTicketUser(1)
    repository.selectNewProfile((repository.getProfileList(1, null) as Result.Success).data.first())
}

/**
 * In the started app, once its wallet shows: the user takes a profile, buys one ticket of the
 * ten-trip product, the test pays for it and it is validated at a stop; the contract's id.
 */
internal fun ComposeTestRule.buyAndValidate(): String {
    // ComposeTestRule's own waitUntil, with a 10 s timeout. The wallet must first show its
    // no-profile message, which proves the app started with no profile chosen.
    waitUntil(10_000) { onAllNodesWithText("No ticketing profile").fetchSemanticsNodes().isNotEmpty() }
    val repository: TicketRepository = GlobalContext.get().get()
    // The profile is chosen through the repository, not through the screen.
    runBlocking { repository.selectNewProfile((repository.getProfileList(1, null) as Result.Success).data.first()) }
    return payAndValidate("102")
}

/** The user, with a profile, buys one ticket of [productId], the test pays for it and it is validated at a stop; the contract's id. */
internal fun payAndValidate(productId: String): String = runBlocking {
    val repository: TicketRepository = GlobalContext.get().get()
    // One unit of the product from the CITY provider, with no card saved or reused.
    val form = (repository.requestPayment(PurchaseRequest(listOf(PurchaseItem(productId, "CITY", 1)), saveTheCard = false, savedCard = null)) as Result.Success).data
    // Marking the form's last path segment as paid lets the next retrieval return the contract.
    StubbedISApp.running!!.markPaid(form.formUrl!!.substringAfterLast('/'))
    // single() requires exactly one contract after the purchase.
    val contract = (repository.retrieveContracts(refresh = true) as Result.Success).data.single()
    // With enableOffline = false, this validation has to succeed through the back end.
    assertTrue(repository.validateTicket(ValidationRequest(contract.id, 1, "stop-1"), enableOffline = false) is Result.Success)
    // The last expression of the runBlocking block is its result, so the function returns this id.
    contract.id
}

/** The texts of the views under [root], with the views. */
internal fun texts(root: View): List<TextView> =
    generateSequence(listOf(root)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }
        .flatten().filterIsInstance<TextView>().toList()

/** The view of the current screen that shows [text], once it shows. */
internal fun ActivityScenario<MainActivity>.textView(text: String): TextView = textView { it.toString() == text }

/** The view of the current screen whose text [matches], once it shows. */
internal fun ActivityScenario<MainActivity>.textView(matches: (CharSequence) -> Boolean): TextView {
    // onActivity cannot return a value, so the match is captured in this local. Each poll searches
    // the current screen again until a view matches.
    var view: TextView? = null
    waitUntil {
        onActivity { view = texts(it.findViewById(R.id.main_container)).firstOrNull { v -> matches(v.text) } }
        view != null
    }
    // Reached only after a match was found; otherwise waitUntil has already thrown.
    return view!!
}

/** From the wallet's buy action, the sub-network named [title] is chosen; its products show. */
internal fun ActivityScenario<MainActivity>.openSubNetwork(compose: ComposeTestRule, title: String) {
    // Waiting for the wallet's buy action prevents a click before the wallet has drawn it.
    compose.waitUntil(10_000) { compose.onAllNodesWithText("Buy tickets").fetchSemanticsNodes().isNotEmpty() }
    compose.onNodeWithText("Buy tickets").performClick()
    // Waits until the classic sub-network list that the click opens shows the title.
    val row = textView(title)
    // The list must hold exactly these two texts, in this order, before a row is chosen.
    assertEquals(listOf("City buses and trams", "Regional trains"), texts(row.rootView.findViewById(R.id.main_container)).map { it.text.toString() })
    (row.parent as View).performClick()
}
