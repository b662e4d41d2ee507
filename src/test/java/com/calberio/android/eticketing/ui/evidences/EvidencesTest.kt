/*
 * Drives the evidences screen in MainActivity with the Compose test rule and checks the outcome
 * twice: on screen, and by asking the back end through GetEvidencesUseCase. Each test enrols,
 * launches the activity and reaches the product's evidences through openEvidences. The file and
 * photo tests then go through the View-based chooser dialog and answer the started
 * activity-for-result through a Robolectric shadow. They wait for the picked name to show as
 * pending. Sending is checked by the status the back end reports for each evidence.
 */
package com.calberio.android.eticketing.ui.evidences

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import com.calberio.android.eticketing.data.evidences.EvidenceItem
import com.calberio.android.eticketing.domain.evidences.GetEvidencesUseCase
import com.calberio.android.eticketing.ui.buys.enrol
import com.calberio.android.eticketing.ui.buys.openSubNetwork
import com.calberio.core.utilities.result.Result
import com.`is`.android.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The evidences of the catalogue's "Student month" (product 104 of sub-network 1), opened from its
 * evidences button on the buy screen.
 */
@RunWith(RobolectricTestRunner::class)
class EvidencesTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Polls for up to 10 s until some node contains the text as a substring; waitUntil throws on
     * timeout, so a screen that never appears fails the test here.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    /** The user, enrolled with a profile, opens the buy screen's evidences of the product. */
    private fun openEvidences(scenario: ActivityScenario<MainActivity>) {
        scenario.openSubNetwork(compose, "City buses and trams")
        waitFor("Single ticket")
        // The button may sit outside the visible area, so the first scrollable node is scrolled
        // until a node with this text is reached before it is clicked.
        compose.onAllNodes(hasScrollAction()).onFirst().performScrollToNode(hasText("Supporting documents"))
        compose.onNodeWithText("Supporting documents").performClick()
        waitFor("Student card")
    }

    /**
     * Calls the use case directly and casts to Result.Success, so a failed call throws
     * ClassCastException. The evidences are reduced to id and status pairs so whole lists can be
     * compared.
     */
    private fun backEndEvidences() = runBlocking {
        (GlobalContext.get().get<GetEvidencesUseCase>()("1", true) as Result.Success).data.map { it.id to it.status }
    }

    /** A picked file is added as pending, then sent: the back end lists it, waiting to be checked. */
    @Test
    fun anAddedFileIsPendingThenSent() {
        enrol()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openEvidences(scenario)
            compose.onNodeWithText("Documents this ticket needs").assertExists()
            // More than one node can carry "Student card"; requiring a click action keeps the
            // tappable row, and onFirst takes the first if several still match.
            compose.onAllNodes(hasText("Student card") and hasClickAction()).onFirst().performClick()
            waitFor("Choose a photo or a file")
            compose.onNodeWithText("Choose a photo or a file").performClick()
            compose.waitForIdle()
            // the menu sheet: choose a file, and answer the document picker with a file the test made
            val choices = ArrayList<android.view.View>()
            // The chooser is a dialog of Android Views, not Compose, so its option is found
            // through the latest dialog's decor view. single() fails if the text matches no view
            // or more than one.
            ShadowDialog.getLatestDialog().window!!.decorView
                .findViewsWithText(choices, "Choose a file", android.view.View.FIND_VIEWS_WITH_TEXT)
            choices.single().performClick()
            // The file is written in the app's cache directory so the activity can open it by file
            // URI. Each byte is its index truncated to a byte, e.g. index 256 gives 0.
            val file = File(GlobalContext.get().get<android.content.Context>().cacheDir, "student-card.png")
                .apply { writeBytes(ByteArray(2048) { it.toByte() }) }
            scenario.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivityForResult
                assertEquals(Intent.ACTION_OPEN_DOCUMENT, started.intent.action)
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
            waitFor("student-card.png")
            // Leaves out the evidence row, which can also match "Add a document", so the click
            // reaches the add button.
            compose.onAllNodes(hasText("Add a document") and hasClickAction() and !hasText("Student card")).onFirst().performClick()
            waitFor("Not sent yet: student-card.png")
            // After adding, the back end already lists the evidence as NOT_UPLOADED; only pressing
            // send moves it to WAITING, as the second assertion checks.
            assertEquals(listOf("STUDENT_CARD" to EvidenceItem.UploadedEvidenceItem.Status.NOT_UPLOADED), backEndEvidences())

            compose.onNodeWithText("Send for checking").performClick()
            waitFor("Documents sent")
            assertEquals(listOf("STUDENT_CARD" to EvidenceItem.UploadedEvidenceItem.Status.WAITING), backEndEvidences())
        }
    }

    /** A photo: the camera writes into the app's FileProvider file, which is added as pending. */
    @Test
    fun aPhotoIsAddedAsPending() {
        enrol()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openEvidences(scenario)
            // The camera permission is granted on the application's shadow before the photo option
            // is chosen.
            scenario.onActivity { shadowOf(it.application).grantPermissions(android.Manifest.permission.CAMERA) }
            compose.onAllNodes(hasText("Student card") and hasClickAction()).onFirst().performClick()
            waitFor("Choose a photo or a file")
            compose.onNodeWithText("Choose a photo or a file").performClick()
            compose.waitForIdle()
            val choices = ArrayList<android.view.View>()
            ShadowDialog.getLatestDialog().window!!.decorView
                .findViewsWithText(choices, "Take a photo", android.view.View.FIND_VIEWS_WITH_TEXT)
            choices.single().performClick()
            scenario.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivityForResult
                assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
                @Suppress("DEPRECATION")
                val output = started.intent.getParcelableExtra<Uri>(android.provider.MediaStore.EXTRA_OUTPUT)!!
                assertEquals("fr.torrolix.occitanie.provider", output.authority)
                // The test plays the camera's part and writes 4096 bytes through the content
                // resolver. The result intent is empty because ACTION_IMAGE_CAPTURE with
                // EXTRA_OUTPUT leaves the image at that URI, not in the returned data.
                activity.contentResolver.openOutputStream(output)!!.use { it.write(ByteArray(4096) { i -> i.toByte() }) }
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
            }
            // Only the IMG_ prefix of the generated file name is matched, here and in the pending
            // label.
            waitFor("IMG_")
            compose.onAllNodes(hasText("Add a document") and hasClickAction() and !hasText("Student card")).onFirst().performClick()
            waitFor("Not sent yet: IMG_")
        }
    }

    /** Sending with nothing pending posts an empty list: the view model takes the answer as a success. */
    @Test
    fun sendingNothingShowsTheSuccess() {
        enrol()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openEvidences(scenario)
            compose.onNodeWithText("Add a document", substring = true).assertExists()
            compose.onNodeWithText("Send for checking").performClick()
            waitFor("Documents sent")
            // The back end still lists no evidence, so the send posted nothing and stored nothing.
            assertEquals(emptyList<Any>(), backEndEvidences())
        }
    }
}
