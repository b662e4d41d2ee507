/*
 * Hosts a BuyTicketsFragment in its child container with the same arguments, and owns the toolbar,
 * since the child defers its toolbar to this parent. The filters badge reads the child's view
 * model. It is refreshed whenever the active filter count flow emits while the view is started,
 * and once when the menu is built. The child is looked up again each time rather than kept, so it
 * always matches the fragment manager's current one.
 */
package com.calberio.android.eticketing.ui.buys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.databinding.FilterMenuItemBinding
import com.calberio.android.eticketing.databinding.ProductsContainerFragmentBinding
import com.calberio.android.eticketing.ui.filters.FiltersFragment
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.launch

/**
 * The products of the sub-network chosen (arguments ETICKETING_ARG_MODE and its title): holds the
 * products screen, and in the toolbar the filters button, whose badge counts the filters that
 * hide products.
 */
class ProductsContainerFragment : NavigationFragment() {

    /**
     * Set when the menu is inflated. It is null before that, so badge updates until then are
     * skipped.
     */
    private var badge: TextView? = null

    private val products: BuyTicketsFragment?
        get() = childFragmentManager.findFragmentById(R.id.portfolio_container) as? BuyTicketsFragment

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = arguments?.getString(ARG_TITLE))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called and the filters button to appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProductsContainerFragmentBinding.inflate(inflater, container, false)
        // Back from a screen above, the products screen is still there, with its basket
        if (products == null) {
            // commitNow runs the transaction at once, so the child exists before onViewCreated
            // looks it up for the badge.
            childFragmentManager.beginTransaction()
                .replace(R.id.portfolio_container, BuyTicketsFragment().apply { arguments = this@ProductsContainerFragment.arguments })
                .commitNow()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // If the child is missing at this point, nothing is collected until the view is
                // started again.
                products?.viewModel?.activeFiltersCount?.collect { showFiltersCount() }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.products_options, menu)
        val item = menu.findItem(R.id.action_filters)
        // The action view comes from the menu resource, and the !! assumes the resource declares
        // one.
        val filterView = FilterMenuItemBinding.bind(item.actionView!!)
        filterView.root.setOnClickListener {
            // The filters screen gets the same sub-network key the products use.
            findNavController().navigate(FiltersFragment(), bundleOf(BuyTicketsFragment.ARG_MODE to arguments?.getString(BuyTicketsFragment.ARG_MODE)))
        }
        badge = filterView.cartBadge
        showFiltersCount()
    }

    private fun showFiltersCount() {
        val count = products?.viewModel?.activeFiltersCount?.value ?: 0
        badge?.text = count.toString()
        // A zero count hides the badge, and 3 active filters show "3".
        badge?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    companion object {
        private const val ARG_TITLE = "title"

        fun newInstance(subNetworkId: String, title: String): ProductsContainerFragment = ProductsContainerFragment().apply {
            arguments = bundleOf(BuyTicketsFragment.ARG_MODE to subNetworkId, ARG_TITLE to title)
        }
    }
}
