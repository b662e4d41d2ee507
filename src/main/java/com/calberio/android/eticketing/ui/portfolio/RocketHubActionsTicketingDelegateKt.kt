/*
 * Builds a view-binding list adapter delegate that claims only PortfolioHubItem entries of a hub
 * list and inflates the portfolio child layout for them. When an item is bound, it adds a
 * PortfolioFragment into that layout's container under the given tag, and skips the add when a
 * fragment with that tag already exists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:JvmName("RocketHubActionsTicketingDelegateKt")

package com.calberio.android.eticketing.ui.portfolio

import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.DslViewBindingListAdapterDelegate
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.databinding.PortfolioHubChildBinding
import com.calberio.core.feature.rocket.PortfolioHubItem
import com.calberio.core.feature.rocket.RocketHubItem

fun portfolioStandAloneAdapterDelegate(fm: FragmentManager, tag: String): AdapterDelegate<List<RocketHubItem>> {
    // The type arguments are the handled item type, the list element type and the binding, and the
    // four lambdas follow the same order as their roles.
    return DslViewBindingListAdapterDelegate<PortfolioHubItem, RocketHubItem, PortfolioHubChildBinding>(
        { layoutInflater, root -> PortfolioHubChildBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is PortfolioHubItem },
        {
            // Hosts the portfolio screen inside the hub item's container
            if (fm.findFragmentByTag(tag) == null) {
                fm.beginTransaction()
                    .add(R.id.portfolio_container, PortfolioFragment(), tag)
                    .commit()
            }
        },
        { LayoutInflater.from(it.context) }
    )
}
