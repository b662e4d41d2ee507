/*
 * Wires the wallet screen to EticketingHomeViewModel. contractState drives a loader, an error or
 * the contracts pager, and profileName adds a header. requestAction events are turned into
 * navigation by openRequestedAction. Tapping a contract goes through open, which shows an ongoing
 * contract as a dynamic view and otherwise navigates to ContractDetailsFragment. The options item
 * opens one bottom sheet that holds the wallet rows followed by the product rows.
 */
package com.calberio.android.eticketing.ui.home

import com.calberio.core.util.navigateToFeatureFragment
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.ContractsPager
import com.calberio.android.eticketing.components.MTicketError
import com.calberio.android.eticketing.components.ProfileHeader
import com.calberio.android.eticketing.data.contract.WalletContractItem
import com.calberio.android.eticketing.ui.common.BottomSheetOptionsProvider
import com.calberio.android.eticketing.ui.common.HomeAction
import com.calberio.android.eticketing.util.displayDynamicView
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.sdk.result.observeEvent
import com.ncapdevi.fragnav.NavController
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The wallet: the user's contracts as cards, with the buy button; a message when there is none
 * or when ticketing can't be reached. An ongoing contract opens its ongoing screen, another its
 * details. Its options sheet opens the histories, the travel guide and the terms of sale.
 */
class EticketingHomeFragment : ComposeFragment(toolbarTitle = R.string.mTicket_pages_use_ticket) {

    private val viewModel: EticketingHomeViewModel by viewModel()

    /**
     * Resolved lazily, on its first use when the options item is tapped.
     */
    private val optionsItem: BottomSheetOptionsProvider by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As on the stand-alone wallet (PortfolioContainerFragment): a flag decides whether the
        // options sheet is offered.
        setHasOptionsMenu(resources.getBoolean(R.bool.eticketing_should_display_portfolio_options))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Only called when setHasOptionsMenu was given true, so with the flag off the options item
        // never appears.
        inflater.inflate(R.menu.container_options, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the options item is handled here; returning true keeps the selection from going to
        // other handlers.
        if (item.itemId == R.id.legacy_action_view_options) {
            // Connection state is read when the sheet opens, so the rows match the current
            // sign-in; the wallet rows come first, then the product rows.
            BottomSheetMenu.show(
                activity = requireActivity(),
                items = optionsItem.getPortfolioItems(requireContext(), viewModel.isConnected(), findNavController()) +
                    optionsItem.getProductsItems(requireContext(), viewModel.isConnected(), findNavController())
            )
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each requested action is handed to the companion's openRequestedAction, which other
        // screens can call too.
        viewModel.requestAction.observeEvent(viewLifecycleOwner) { openRequestedAction(findNavController(), it) }
        // Back from the details or the ongoing screen, which a shown contract opens: the counts may have changed there.
        if (viewModel.contractState.value.contracts.isNotEmpty()) viewModel.loadAvailableContracts()
    }

    @Composable
    override fun SetContent() {
        val state by viewModel.contractState.collectAsState()
        val profileName by viewModel.profileName.collectAsState()
        val resources = LocalContext.current.resources
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The header appears only while a profile name is known; tapping it requests the
            // profile chooser.
            profileName?.let { name ->
                ProfileHeader(name = name) { viewModel.requestAction(HomeAction.PROFILE) }
            }
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                val error = state.error
                // Loading wins over an error, and an error wins over the contracts; an empty list
                // still reaches the pager.
                when {
                    state.loading -> CircularProgressIndicator()
                    error != null -> MTicketError(error)
                    else -> ContractsPager(contracts = state.contracts, res = resources, onBuyContractAction = ::open)
                }
            }
            // With no contracts the button is hidden; during a reload it stays if the earlier
            // contracts are still in the state.
            if (state.contracts.isNotEmpty()) {
                Button(
                    onClick = { viewModel.requestAction(HomeAction.BUY) },
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(bottom = 16.dp)
                ) { EticketingBuyButtonContent() }
            }
        }
    }

    private fun open(contract: WalletContractItem) {
        // Only an OngoingContract opens in place as a dynamic view; every other kind navigates to
        // the details screen with its id.
        when (contract) {
            is WalletContractItem.OngoingContract -> displayDynamicView(viewModel.ongoing(contract.id, contract.name, contract.qrCode))
            else -> findNavController().navigate(ContractDetailsFragment(), bundleOf(ContractDetailsFragment.ARG_CONTRACT_ID to contract.id))
        }
    }

    companion object {
        /**
         * Screens are named by fully qualified class name and opened through
         * navigateToFeatureFragment. The compiler doesn't check these strings, so they must match
         * the class names exactly.
         */
        private const val BUY_TICKETS_FRAGMENT = "com.calberio.android.eticketing.ui.buys.BuyTicketsFragment"
        private const val CHOOSE_PROFILE_FRAGMENT = "com.calberio.android.eticketing.ui.profile.ChooseTicketingProfileFragment"
        private const val LOGIN_FRAGMENT = "com.calberio.authentication.ui.main.AuthenticationMainFragment"

        /** Opens the screen that a ticketing view model asks for: the buy screen, the profile chooser, the sign-in. */
        fun openRequestedAction(navController: NavController, action: HomeAction) {
            when (action) {
                HomeAction.BUY -> navController.navigateToFeatureFragment(BUY_TICKETS_FRAGMENT)
                HomeAction.PROFILE -> navController.navigateToFeatureFragment(CHOOSE_PROFILE_FRAGMENT)
                HomeAction.LOGIN -> navController.navigateToFeatureFragment(LOGIN_FRAGMENT)
            }
        }
    }
}
