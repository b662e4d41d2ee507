/*
 * Gathers independent extension helpers and intent-key constants for the ticketing UI, covering
 * paging, navigation, the home badge, connectivity, dates and error dialogs; no state is shared
 * between them.
 */
package com.calberio.android.eticketing.util

import android.content.Context
import android.content.Intent

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.core.util.NetworkState
import com.calberio.design.tools.alert
import com.ncapdevi.fragnav.NavigationFragment

import java.util.Calendar
import java.util.Date

import kotlin.math.abs

const val ACTION_TAKE_A_TRANSIT = "android.intent.action.TAKE_A_TRANSIT"
const val CONTRACT_TOKEN = "TOKEN"
const val ONGOING_CONTRACT_KEY = "CONTRACT_ID"
const val ONGOING_CONTRACT_END_DATE = "ONGOING_CONTRACT_END_DATE"

fun ViewPager2.applyTransformation(tabLayout: TabLayout) {
    // The tab configurator is empty, so tabs get no text; the mediator only keeps tab count and
    // selection in step with the pager.
    TabLayoutMediator(tabLayout, this) { _, _ -> }.attach()

    // Sum of the peek width and the page margin; each page shifts by this amount per unit of
    // position so its neighbour's edge stays visible.
    val nextItemVisibleOffset = resources.getDimension(R.dimen.viewpager_next_item_visible) + resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)

    setPageTransformer { v, position ->
        v.translationX = -nextItemVisibleOffset * position

        // The current page (position 0) keeps scale 1, while a page at position ±1 is drawn at
        // 0.75 of its height.
        v.scaleY = 1 - (abs(position) * .25f)
    }

    addItemDecoration(HorizontalMarginItemDecoration(tabLayout.context, R.dimen.viewpager_current_item_horizontal_margin))
}

fun NavigationFragment.displayDynamicView(view: OngoingView) {
    when (view) {
        is OngoingView.FragmentOngoing -> findNavController().navigate(view.clazz.newInstance() as Fragment, view.args)
        is OngoingView.ActivityOngoing -> {
            val intent = Intent(context, view.clazz)
            intent.putExtras(view.args)

            startActivity(intent)
        }
    }
}

fun NavigationFragment.updateBottomBar(ongoing: Int) {
    val nav = findNavController()

    // Any positive count shows the home-tab badge; zero or a negative count removes it.
    if (ongoing > 0) {
        nav.setBottomBarNotification(R.id.navigation_home)
    } else {
        nav.removeBottomBarNotification(R.id.navigation_home)
    }
}

fun Context.isOnline(): Boolean {
    return NetworkState.currentState(this)
}

/**
 * Sets the time of a [Date] to midnight.
 */
fun Date.toMidnight(): Date {
    // Calendar.getInstance uses the device's default time zone, so the result is local midnight of
    // that day.
    val calendarInstance = Calendar.getInstance()
    calendarInstance.time = this

    calendarInstance[Calendar.MINUTE] = 0
    calendarInstance[Calendar.HOUR] = 0
    calendarInstance[Calendar.HOUR_OF_DAY] = 0
    calendarInstance[Calendar.SECOND] = 0
    calendarInstance[Calendar.MILLISECOND] = 0

    return calendarInstance.time
}

/**
 * The title is optional but the message is required; the OK button has no action of its own.
 */
fun Context.displayDismissableError(@StringRes title: Int? = null, @StringRes messageToDisplay: Int) {
    alert {
        title?.let(::setTitleResource)
        setMessage(getString(messageToDisplay))
        positiveButton(android.R.string.ok) {

        }
    }.show()
}
