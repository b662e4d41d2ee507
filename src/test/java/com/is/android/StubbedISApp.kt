/*
 * Replaces the application for tests and the local start. Before ISApp's own startup runs, it
 * stops the Koin context and back end left by the previous test and starts a new TicketingBackend.
 * It stores the back end's address and NETWORK_ID in the preferences, marks the device online,
 * gives it an ANDROID_ID and clears FileProvider's cached roots. All of this comes before
 * super.onCreate(), so ISApp starts with these settings. The companion keeps the running back end
 * for tests, such as the markPaid call in SignedTicketTest.
 */
package com.`is`.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.provider.Settings
import androidx.core.content.FileProvider
import com.calberio.core.util.PREF_NETWORK_ID
import fr.torrolix.stubs.backend.TicketingBackend
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The app as the tests and the local start run it: its settings point at the stand-in ticketing
 * back end, started on this machine before the app starts.
 */
class StubbedISApp : ISApp() {

    override fun onCreate() {
        // Robolectric makes a new app for each test: the previous one's Koin and back end go.
        stopKoin()
        running?.stop()
        // running points at the new back end before it starts, and start() returns the address
        // that the app's settings then hold.
        val backend = TicketingBackend().also { running = it }
        // commit() writes synchronously, so the address and network id are stored before
        // super.onCreate() runs.
        Parameters.getPreferences(this).edit()
            .putString(Parameters.PREF_SERVER_ADDRESS, backend.start())
            .putInt(PREF_NETWORK_ID, NETWORK_ID)
            .commit()
        // The device is online, as a phone on the network.
        val connectivity = getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        // A device has an id; Robolectric's has none until one is set.
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Each test has its own data folder, which FileProvider's cached roots would not follow.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.onCreate()
    }

    companion object {
        const val NETWORK_ID = 7

        /** The back end of the app that runs now. */
        var running: TicketingBackend? = null
            /**
             * Only onCreate changes it, so tests can read the back end but never replace it.
             */
            private set

        /**
         * Throws an IllegalStateException naming the package when no app has started in this
         * process.
         */
        fun backend(context: Context): TicketingBackend =
            checkNotNull(running) { "${context.packageName}: the app has not started" }

        /** The back end's port, as the settings hold it: stopped, the back end serves there again. */
        fun port(context: Context): Int = Parameters.getServerAddress(context).trimEnd('/').substringAfterLast(':').toInt()
    }
}
