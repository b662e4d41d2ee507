/*
 * Hosts the portfolio screen as a navigation fragment and nests a PortfolioFragment as a child. It
 * sets the toolbar title and, only when a boolean resource allows it, an options menu. Picking the
 * options item opens a bottom sheet whose entries come from the injected provider, built with the
 * view model's sign-in state and the nav controller. The child fragment is added at most once and
 * reused each time the view is created again.
 */
package com.calberio.android.eticketing.ui.home

import com.calberio.android.eticketing.ui.portfolio.PortfolioFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.databinding.PortfolioContainerFragmentBinding
import com.calberio.android.eticketing.ui.common.BottomSheetOptionsProvider
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PortfolioContainerFragment : NavigationFragment() {

    private val viewModel: EticketingHomeViewModel by viewModel()
    private val optionsItem: BottomSheetOptionsProvider by inject()

    override fun hasToolbar(): ToolbarOptions {
        return ToolbarOptions(
            title = getString(R.string.mTicket_pages_use_ticket)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the resource is false, the menu is never requested, so onCreateOptionsMenu and the
        // bottom sheet path do not run.
        setHasOptionsMenu(resources.getBoolean(R.bool.eticketing_should_display_portfolio_options))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.container_options, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.legacy_action_view_options) {
            // The entries are rebuilt on every tap, so they follow the current connection state
            // rather than the state when the screen opened.
            BottomSheetMenu.show(
                activity = requireActivity(),
                items = optionsItem.getPortfolioItems(
                    context = requireContext(),
                    signedIn = viewModel.isConnected(),
                    navController = findNavController()
                )
            )
            // Returning true marks the item as handled; any other item id falls through to the
            // default handling.
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = PortfolioContainerFragmentBinding.inflate(inflater, container, false).root
        // The wallet's contracts, kept when the user comes back from a screen above
        if (childFragmentManager.findFragmentById(R.id.portfolio_container) == null) {
            // commitNow attaches the child at once rather than queuing it, so it is in place
            // before the root view is returned.
            childFragmentManager.beginTransaction().replace(R.id.portfolio_container, PortfolioFragment()).commitNow()
        }
        return root
    }
}
