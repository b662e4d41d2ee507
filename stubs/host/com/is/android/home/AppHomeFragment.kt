// Stand-in of the host app's home: the plainest home that shows what the features give it through
// Koin (their widget sections, their home items and their RocketHub items), and nothing else.
package com.`is`.android.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItemDelegate
import com.calberio.core.feature.rocket.PortfolioHubItem
import com.calberio.core.feature.rocket.RocketHubActionsDelegate
import com.calberio.core.feature.rocket.RocketHubItem
import com.calberio.core.utilities.result.Result
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import fr.torrolix.occitanie.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class AppHomeFragment : NavigationFragment() {

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.app_home))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val widgetProviders = getKoin().getAll<WidgetDataProvider>()
        val widgets = ComposeView(context).apply {
            setContent {
                MaterialTheme {
                    Column {
                        widgetProviders.forEach { provider ->
                            val section by remember(provider) { provider() }.collectAsState(initial = null)
                            (section as? DataSection)?.items?.forEach { it.ComposableItem(PaddingValues(8.dp), this@AppHomeFragment) }
                        }
                    }
                }
            }
        }
        val homeDelegates = getKoin().getAll<HomeItemDelegate>()
        val home = ListDelegationAdapter<List<HomeItem>>(HeaderDelegate(), *homeDelegates.flatMap { it.getCustomDelegates(this) }.toTypedArray())
        viewLifecycleOwner.lifecycleScope.launch {
            val items = mutableListOf<HomeItem>()
            homeDelegates.forEach { delegate -> (delegate.getAdapterItems() as? Result.Success)?.data?.let(items::addAll) }
            items.indices.forEach { i ->
                homeDelegates.filter { it.getFilter(items[i]) }
                    .forEach { it.setCustomCardOptions(items, i, items.getOrNull(i - 1), items.getOrNull(i + 1)) }
            }
            home.items = items
            home.notifyDataSetChanged()
        }
        // The hub's items add their screens again each time the home's view is made.
        childFragmentManager.findFragmentByTag(PORTFOLIO_TAG)?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
        val hub = ListDelegationAdapter<List<RocketHubItem>>(
            *getKoin().getAll<RocketHubActionsDelegate>().flatMap { it.getCustomDelegates(childFragmentManager, PORTFOLIO_TAG).toList() }.toTypedArray()
        ).apply { items = listOf(PortfolioHubItem) }
        return NestedScrollView(context).apply {
            addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(widgets)
                addView(list(home))
                addView(list(hub))
            })
        }
    }

    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(requireContext()).apply {
        layoutManager = LinearLayoutManager(context)
        isNestedScrollingEnabled = false
        this.adapter = adapter
    }

    /** A section title of the home. */
    private class HeaderDelegate : AbsListItemAdapterDelegate<HomeItem.Header, HomeItem, RecyclerView.ViewHolder>() {
        override fun isForViewType(item: HomeItem, items: List<HomeItem>, position: Int) = item is HomeItem.Header

        override fun onCreateViewHolder(parent: ViewGroup) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

        override fun onBindViewHolder(item: HomeItem.Header, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            (holder.itemView as TextView).setText(item.titleRes)
        }
    }

    companion object {
        const val PORTFOLIO_TAG = "portfolio"
    }
}
