/*
 * Builds the navigation over the fragment container and bottom bar, sets the first screen only on
 * a fresh start, and routes back presses through the current screen before the stack. Screens call
 * showToolbar as they resume to set the title and navigation icon. The options menu opens screens
 * directly; sign-out and the server switch run their injected use cases in a coroutine and then
 * reset the stack to the wallet.
 */
package com.`is`.android

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.calberio.authentication.SignOut
import com.calberio.core.feature.deeplink.DeepLinkInterceptorInterface
import com.calberio.menu.settings.general.usecases.ResetDataOnEnvSwitch
import com.calberio.android.eticketing.ui.cards.UserCreditCardFragment
import com.calberio.android.eticketing.ui.home.EticketingHomeFragment
import com.calberio.android.eticketing.ui.home.PortfolioContainerFragment
import com.`is`.android.home.AppHomeFragment
import com.calberio.mticket.torrolix.TorrolixDemoFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ncapdevi.fragnav.NavController
import com.ncapdevi.fragnav.NavControllerHost
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import fr.torrolix.occitanie.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject

/**
 * The launcher: it hosts the project's navigation (a stack of screens above the bottom bar),
 * opens on the e-ticketing wallet and shows the toolbar that the current screen asks for.
 */
class MainActivity : AppCompatActivity(), NavControllerHost {

    /**
     * Set in onCreate before any screen is added; screens reach it through NavControllerHost, and
     * a read before onCreate throws.
     */
    override lateinit var navController: NavController
        private set

    private lateinit var toolbar: Toolbar

    /**
     * Both use cases come lazily from Koin and are resolved on first use, from a menu action.
     */
    private val signOut: SignOut by inject()

    private val resetDataOnEnvSwitch: ResetDataOnEnvSwitch by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        // The toolbar is the action bar, so that the screens' options menus show in it.
        setSupportActionBar(toolbar)
        // Starts with the app name and no navigation icon, until the first screen applies its own
        // options on resume.
        showToolbar(null)
        navController = NavController(
            supportFragmentManager,
            R.id.main_container,
            findViewById<BottomNavigationView>(R.id.bottom_bar)
        )
        // On recreation the fragment manager restores the screens itself; setting the root again
        // would replace them, and the deep link would open a second time.
        if (savedInstanceState == null) {
            navController.setRoot(wallet())
            openDeepLink()
        }
        // Back goes first to the current screen, then pops one screen, and closes the activity
        // only at the root: with the wallet and one screen above it, one press shows the wallet
        // and the next one finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A fragment that is not a NavigationFragment gives null here, which is not true,
                // so back passes on to the stack.
                val screen = supportFragmentManager.findFragmentById(R.id.main_container) as? NavigationFragment
                if (screen?.onBackPressed() != true && !navController.popBack()) finish()
            }
        })
    }

    /** The wallet: the e-ticketing home, or the stand-alone wallet when the app is set so. */
    private fun wallet(): Fragment =
        if (resources.getBoolean(R.bool.eticketing_home_stand_alone)) PortfolioContainerFragment() else EticketingHomeFragment()

    /** A deep link (its host names the target, e.g. BUY_TICKETING) opens the screen of the feature that serves it. */
    private fun openDeepLink() {
        // The host of the intent's URI names the target; with no data or no host nothing opens and
        // the wallet stays.
        val target = intent?.data?.host ?: return
        // Every interceptor bound in any Koin module is asked, and the first whose deep link name
        // matches, ignoring case, wins, so a host in lower case still opens its screen; with no
        // match nothing happens.
        getKoin().getAll<DeepLinkInterceptorInterface>()
            .firstOrNull { it.deepLink().name.equals(target, ignoreCase = true) }
            ?.let { navController.navigate(it.target()) }
    }

    /** The app's home, account and settings screens are not in this app: the home's stand-in, the signed ticket's screen, their saved cards, sign-out and server switch are offered here. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.launcher_options, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.app_home -> navController.navigate(AppHomeFragment())
            R.id.signed_ticket -> navController.navigate(TorrolixDemoFragment())
            R.id.saved_cards -> navController.navigate(UserCreditCardFragment())
            // Sign-out runs in the activity's scope and is cancelled if the activity is destroyed;
            // setRoot afterwards drops every screen opened before it.
            R.id.sign_out -> lifecycleScope.launch {
                signOut()
                navController.setRoot(wallet())
            }
            R.id.switch_server -> askServerAddress()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** The new server's address; the app uses it from its next start. */
    private fun askServerAddress() {
        // The field starts with the saved address, so the user edits it rather than retyping it.
        val address = EditText(this).apply { setText(Parameters.getServerAddress(this@MainActivity)) }
        AlertDialog.Builder(this)
            .setTitle(R.string.switch_server)
            .setView(address)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                lifecycleScope.launch {
                    // The typed text goes to the reset as is, untrimmed; only once the reset
                    // returns is the stack set back to the wallet.
                    resetDataOnEnvSwitch(address.text.toString(), this@MainActivity)
                    navController.setRoot(wallet())
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * With null options the title falls back to the app name and the navigation icon is removed.
     */
    override fun showToolbar(options: ToolbarOptions?) {
        supportActionBar?.title = options?.title ?: getString(R.string.app_name)
        val icon = options?.navigationIcon
        if (icon != null) toolbar.setNavigationIcon(icon) else toolbar.navigationIcon = null
        // A null listener clears the one the previous screen set, so that screen's action cannot
        // fire from this one.
        toolbar.setNavigationOnClickListener(options?.navigationClickListener)
    }
}
