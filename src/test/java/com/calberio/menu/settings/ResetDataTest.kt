/*
 * Exercises two ways of clearing data through the app's Koin graph: DeleteAllPlansUseCase, and
 * ResetDataOnEnvSwitch given a new server address. downloadPlans puts plan files both under
 * MapDownloaderService's location and in a cache folder named by the network_plan_directory
 * preference, so each test can check that both go. The server-switch test first selects a
 * ticketing profile and sets a realm name. It then checks the stored address, the cleared
 * preferences, files, profile and user, and the NOT_ENROLLED status.
 */
package com.calberio.menu.settings

import android.content.SharedPreferences
import androidx.core.content.edit
import com.calberio.android.eticketing.data.TicketingUserStatus
import com.calberio.android.eticketing.data.dao.EticketProfileDao
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.authentication.SignedInUser
import com.calberio.core.utilities.result.Result
import com.calberio.feature.interop.transport.DeleteAllPlansUseCase
import com.calberio.feature.transport.networkplans.domain.MapDownloaderService
import com.calberio.menu.settings.general.usecases.ResetDataOnEnvSwitch
import com.`is`.android.MainActivity
import com.`is`.android.Parameters
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** A server switch and the plans deletion clear their data. */
@RunWith(RobolectricTestRunner::class)
class ResetDataTest {

    /**
     * This is a getter, so each use reads whichever Koin context is current at that moment.
     */
    private val koin get() = GlobalContext.get()

    /** Plan files in the download folder and in the folder the preference names. */
    private fun downloadPlans(): List<File> {
        val app = koin.get<android.content.Context>()
        // mkdirs on the parent is needed because the download folder may not exist yet in a fresh
        // data directory, and writeText would fail without it.
        val downloaded = File(MapDownloaderService.getFileLocation(app), "lines.pdf").apply { parentFile!!.mkdirs(); writeText("plan") }
        val folder = File(app.cacheDir, "plans").apply { mkdirs() }
        File(folder, "night.pdf").writeText("plan")
        // commit = true writes synchronously, so the folder path is stored before any use case
        // reads it.
        koin.get<SharedPreferences>().edit(commit = true) { putString("network_plan_directory", folder.path) }
        // The folder is returned rather than night.pdf, so the tests check that the whole folder
        // is removed.
        return listOf(downloaded, folder)
    }

    @Test
    fun plansDeletionRemovesThePlanFiles() {
        val (downloaded, folder) = downloadPlans()

        // runBlocking returns only once the use case has finished, so the files are checked after
        // the deletion.
        runBlocking { koin.get<DeleteAllPlansUseCase>()() }

        assertFalse(downloaded.exists())
        assertFalse(folder.exists())
    }

    @Test
    fun aServerSwitchClearsTheLocalDataAndTheAccountAndKeepsTheNewAddress() {
        val repository: TicketRepository = koin.get()
        runBlocking {
            // The user is enrolled and given their first profile so there is an account and a
            // stored profile to clear; the cast fails the test unless the list is a Success.
            repository.authenticateTicketUser(1)
            repository.selectNewProfile((repository.getProfileList(1, null) as Result.Success).data.first())
        }
        val (downloaded, _) = downloadPlans()
        // The realm name is set only so that its removal can be checked below.
        koin.get<SharedPreferences>().edit(commit = true) { putString("pref_realm_name", "realm") }
        val launcher = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // The address is checked afterwards in two places: what Parameters returns and the
        // KEY_ADDRESS_IP_CUSTOM_2 preference.
        runBlocking { koin.get<ResetDataOnEnvSwitch>()("http://localhost:9/", launcher) }
        // This polls up to 50 times, idling the main looper and sleeping 50 ms while a user is
        // still signed in. The loop never fails on its own; the assertion below does.
        repeat(50) { if (koin.get<SignedInUser>().user != null) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }

        val prefs = koin.get<SharedPreferences>()
        assertEquals("http://localhost:9/", Parameters.getServerAddress(launcher))
        assertEquals("http://localhost:9/", prefs.getString("KEY_ADDRESS_IP_CUSTOM_2", null))
        assertNull(prefs.getString("pref_realm_name", null))
        assertFalse(downloaded.exists())
        runBlocking { assertNull(koin.get<EticketProfileDao>().getProfile()) }
        assertNull(koin.get<SignedInUser>().user)
        // The status is polled the same way, up to 50 rounds of 50 ms, before the final check.
        repeat(50) { if (repository.ticketingUserStatusFlow.value != TicketingUserStatus.NOT_ENROLLED) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertEquals(TicketingUserStatus.NOT_ENROLLED, repository.ticketingUserStatusFlow.value)
    }
}
