/*
 * Builds the bottom-sheet menu entries for the portfolio and products sections of ticketing. Two
 * entries appear only when a resource boolean allows them, and the other two are always added.
 * Clicking an entry navigates through the given NavController, records a tracking event, or opens
 * the terms link in another app. The shared preferences and network manager are used only to build
 * that link.
 */
package com.calberio.android.eticketing.ui.common

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.fragment.app.Fragment
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.ui.faqs.InfoFragment
import com.calberio.android.eticketing.ui.faqs.InfoFragmentType
import com.calberio.android.eticketing.ui.histories.purchase.PurchaseHistoryFragment
import com.calberio.android.eticketing.ui.histories.validations.ValidationHistoryFragment
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.core.util.Feature
import com.calberio.core.util.configuration.LocaleHelper
import com.calberio.core.util.dialog.showLoginNeededAlert
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.ncapdevi.fragnav.NavController

internal class DefaultBottomSheetOptionsProvider(
    private val prefs: SharedPreferences, private val networkManager: AppNetworkManager, private val tracker: SDKTagManager
) : BottomSheetOptionsProvider {

    override fun getPortfolioItems(context: Context, isUserAuthenticated: Boolean, navController: NavController) = mutableListOf<BottomSheetMenuItem>().apply {
        // Showing validation history is a per-build resource setting, so the list has either two
        // entries or just the travel guide.
        if (context.resources.getBoolean(R.bool.eticketing_should_display_validations_history)) {
            add(BottomSheetMenuItem(titleRes = R.string.mTicket_tickets_in_use_your_validations, itemClickListener = {
                navController.navigate(ValidationHistoryFragment())
                tracker.track(Events.TICKETING_HISTORY_TRAVEL.value) {
                    mixpanel { }
                }
            }))
        }
        // The travel guide entry is always added after the optional history entry, so it is always
        // last in the list.
        add(
            BottomSheetMenuItem(titleRes = R.string.mTicket_help_travel_guide_title, itemClickListener = {
                navController.navigate(InfoFragment.newInstance(InfoFragmentType.TRAVEL))
            })
        )
    }

    override fun getProductsItems(context: Context, isUserAuthenticated: Boolean, navController: NavController) = mutableListOf<BottomSheetMenuItem>().apply {
        if (context.resources.getBoolean(R.bool.eticketing_should_display_orders_history)) {
            add(BottomSheetMenuItem(titleRes = R.string.mTicket_orders_history_title, itemClickListener = {
                if (isUserAuthenticated) {
                    navController.navigate(PurchaseHistoryFragment())
                    tracker.track(Events.TICKETING_HISTORY_ORDER.value) {
                        mixpanel { }
                    }
                } else {
                    // Anonymous users see a login prompt whose action creates the authentication
                    // feature's main class through its no-argument constructor and navigates to it
                    // as a Fragment.
                    context.showLoginNeededAlert({
                        navController.navigate(Feature.Authentication.getMainClass(context).java.newInstance() as Fragment)
                    })
                }
            }))
        }
        // The terms entry is always added last; its link comes from a string resource filled in
        // with the current network id, with resources and preferences passed for the language.
        add(BottomSheetMenuItem(titleRes = R.string.mTicket_buy_tickets_terms_of_service_button, itemClickListener = {
            showIntent(
                context, Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        LocaleHelper.formatLinkWithNetworkIdAndLang(
                            R.string.cgv_link,
                            networkManager.id,
                            context.resources, prefs
                        )
                    )
                )
            )
        }))
    }


    /**
     * Any exception from starting the activity, such as no app able to handle the view intent, is
     * logged and swallowed rather than crashing the menu click.
     */
    private fun showIntent(context: Context, intent: Intent) {
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.e(e, "Failed to open $intent")
        }
    }

}
