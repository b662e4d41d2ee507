/*
 * Supplies the hub with one extra adapter delegate, built by portfolioStandAloneAdapterDelegate
 * from the given fragment manager and tag, so hub lists can show the portfolio entry.
 */
package com.calberio.android.eticketing.ui.portfolio

import androidx.fragment.app.FragmentManager
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calberio.core.feature.rocket.RocketHubActionsDelegate
import com.calberio.core.feature.rocket.RocketHubItem

class RocketHubActionsTicketingDelegate : RocketHubActionsDelegate {

    override fun getCustomDelegates(fm: FragmentManager, tag: String): Array<out AdapterDelegate<List<RocketHubItem>>> {
        return arrayOf(portfolioStandAloneAdapterDelegate(fm, tag))
    }
}
