/*
 * Shows the catalogue's sub-networks in a list and opens the products screen of the one tapped.
 * The fragment inflates a data-binding layout and gives it the view's lifecycle owner, the view
 * model from Koin and a divider. It then feeds two LiveData streams of the view model into the
 * views: one into the adapter and one into the refresh spinner.
 */
package com.calberio.android.eticketing.ui.subnetwork

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.databinding.SubnetworkFragmentBinding
import com.calberio.android.eticketing.ui.buys.ProductsContainerFragment
import com.calberio.android.mticket.commons.ui.DividerItemDecoration
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The first step of buying: the sub-networks of the catalogue; one opens its products.
 */
class SubNetworkFragment : NavigationFragment() {

    private val viewModel: SubNetworkViewModel by viewModel()

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = getString(R.string.mticket_wallet_buy))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SubnetworkFragmentBinding.inflate(inflater, container, false)
        // Binds the layout's LiveData expressions to the view rather than the fragment, so they
        // stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.listSeparator = DividerItemDecoration(requireContext())
        // A tap turns the sub-network's id into text and pushes the products screen for it, with
        // the sub-network's title.
        val adapter = SubNetworkAdapter { subNetwork ->
            findNavController().navigate(ProductsContainerFragment.newInstance(subNetwork.subNetworkId.toString(), subNetwork.title))
        }
        binding.ticketsList.adapter = adapter
        // The list loads once the ticketing status is known; there is nothing to pull for.
        binding.pullRefresh.isEnabled = false
        // Only an explicit true shows the spinner, so a null value counts as not loading.
        viewModel.loading.observe(viewLifecycleOwner) { binding.pullRefresh.isRefreshing = it == true }
        // Each list the view model emits replaces what the adapter shows, for as long as the view
        // exists.
        viewModel.subNetworksLiveData.observe(viewLifecycleOwner, adapter::submitList)
        return binding.root
    }
}
