/*
 * Declares the marker type for rows of the RocketHub list and its single portfolio row. It also
 * declares the interface through which a feature supplies the delegates that draw such rows.
 */
package com.calberio.core.feature.rocket

import androidx.fragment.app.FragmentManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/** An item of the RocketHub list. */
interface RocketHubItem

/** The hub's portfolio item, which a feature draws with its own screen. */
object PortfolioHubItem : RocketHubItem

/**
 * What a feature adds to the RocketHub list: the adapter delegates of its items; [fm] and [tag]
 * are those of the screens it hosts there.
 */
interface RocketHubActionsDelegate {
    fun getCustomDelegates(fm: FragmentManager, tag: String): Array<out AdapterDelegate<List<RocketHubItem>>>
}
