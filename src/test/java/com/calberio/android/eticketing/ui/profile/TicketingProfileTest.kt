/*
 * Exercises the ticketing-profile screens of MainActivity through Compose: creating a profile,
 * choosing one, checking the form's rules, and recovering after the back end comes back. waitFor
 * is a 20-second Compose wait for a node with exactly the given text, used before each tap so
 * actions never race the screen's loading. One test seeds state through the repository in
 * runBlocking before the activity launches, so the wallet starts from it. The retry test stops the
 * StubbedISApp back end and starts it again on the same port.
 */
package com.calberio.android.eticketing.ui.profile

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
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
class TicketingProfileTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so every use resolves the TicketRepository from the Koin graph current at that
     * moment.
     */
    private val repository: TicketRepository get() = GlobalContext.get().get()

    /**
     * Matches whole texts only; if no such node appears within 20 seconds, waitUntil throws and
     * the test fails.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The wallet of a user with no current profile offers to choose one: it opens the chooser, then its form. */
    private fun openTheCreationForm() {
        waitFor("Choose a profile")
        compose.onNodeWithText("Choose a profile").performClick()
        // Waiting for a listed name proves the chooser has loaded its profiles before "Add a
        // traveler" is pressed.
        waitFor("Jules Martin")
        compose.onNodeWithText("Add a traveler").performClick()
        // The "First name" field marks the creation form as open.
        waitFor("First name")
    }

    @Test
    fun creatingAProfileSendsItAndListsIt() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTheCreationForm()
            compose.onNodeWithText("First name").performTextInput("Lou")
            compose.onNodeWithText("Last name").performTextInput("Martin")
            compose.onNodeWithText("OK").performClick()

            // After OK, the new profile must appear in the list under its full name.
            waitFor("Lou Martin")
            compose.onNodeWithText("N° SUP-000003").assertExists()
        }
    }

    @Test
    fun choosingAProfileMakesItCurrentAndTheWalletShowsItsContracts() {
        runBlocking {
            // Authenticates user 1; the destructuring takes the first two profiles of page 1,
            // Camille then Jules.
            repository.authenticateTicketUser(1)
            val (camille, jules) = (repository.getProfileList(1, null) as Result.Success).data
            // Jules holds a day pass, Camille nothing; Camille is the current profile.
            repository.selectNewProfile(jules)
            // While Jules is current, two of product 103 on the network are bought and marked paid
            // on the back end.
            val form = (repository.requestPayment(PurchaseRequest(listOf(PurchaseItem("103", "network", 2)), saveTheCard = false, savedCard = null)) as Result.Success).data
            StubbedISApp.running!!.markPaid(form.formUrl!!.substringAfterLast('/'))
            // Camille becomes current again, so the wallet opens with no ticket.
            repository.selectNewProfile(camille)
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("No ticket yet")
            // The "+" opens the chooser; picking Jules should make him current, and the wallet
            // then shows his day pass.
            compose.onNodeWithText("+").performClick()
            waitFor("Jules Martin")
            compose.onNodeWithText("Jules Martin").performClick()

            waitFor("Day pass")
            compose.onNodeWithText("2 tickets left").assertExists()
            compose.onNodeWithText("Jules Martin").assertExists()
        }
    }

    /** The chooser opened while the back end can't be reached says so; a Retry once it answers lists the profiles. */
    @Test
    fun theChooserListsTheProfilesAfterARetryThatWorked() {
        val backend = StubbedISApp.running!!
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitFor("Choose a profile")
            // The back end is stopped and the shared state delegate set to NO_CONNECTION, so the
            // chooser opens in its offline state showing Retry.
            backend.stop()
            GlobalContext.get().get<TicketingStateDelegate>().setServiceState(EticketStatus.NO_CONNECTION)
            scenario.onActivity { it.navController.navigate(ChooseTicketingProfileFragment.newInstance()) }
            waitFor("Retry")
            // Restarts on the port StubbedISApp.port gives for the app's context, so the app
            // reaches it at the same address as before.
            backend.start(StubbedISApp.port(ApplicationProvider.getApplicationContext()))
            compose.onNodeWithText("Retry").performClick()
            waitFor("Jules Martin")
        }
    }

    /** The form's rules, as the view model has them: names are needed, a phone must be one. */
    @Test
    fun aFormWithAnEmptyNameOrABadPhoneIsRefused() {
        ActivityScenario.launch(MainActivity::class.java).use {
            openTheCreationForm()
            // With both names empty OK is disabled; the first name alone still leaves it disabled.
            compose.onNodeWithText("OK").assertIsNotEnabled()
            compose.onNodeWithText("First name").performTextInput("Lou")
            compose.onNodeWithText("OK").assertIsNotEnabled()
            compose.onNodeWithText("Last name").performTextInput("Martin")
            compose.onNodeWithText("OK").assertIsEnabled()

            // A phone without digits disables OK even with both names filled;
            // performTextReplacement then replaces the whole field with a well-formed number.
            compose.onNodeWithText("Phone").performTextInput("call me")
            compose.onNodeWithText("OK").assertIsNotEnabled()
            compose.onNodeWithText("Phone").performTextReplacement("+33 6 12 34 56 78")
            compose.onNodeWithText("OK").assertIsEnabled()
        }
    }
}
