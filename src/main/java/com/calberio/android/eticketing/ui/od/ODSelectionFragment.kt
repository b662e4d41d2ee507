/*
 * Lets the user pick an origin, then a destination, for one OD product, shows the trip's price,
 * and gives the choice back to the caller. The view model holds the OD map, both picks, the price,
 * the loading and error states and the final selection; the view only forwards clicks and mirrors
 * those values. Each pick opens ODChooserFragment and waits for its result. The destination list
 * is the map's entry for the chosen origin, so the destination button stays off until there is an
 * origin. Add asks the view model to select; its event sets the fragment result and pops back.
 */
package com.calberio.android.eticketing.ui.od

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.calberio.android.eticketing.databinding.OdSelectionFragmentBinding
import com.calberio.android.eticketing.ui.buys.BuyItem
import com.calberio.android.eticketing.ui.buys.BuyTicketsFragment
import com.calberio.core.util.getResultFromFragment
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.Formats
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * The origin and destination of an OD product (argument [ARG_PRODUCT]): each is picked from the
 * product's list, then the trip's price shows and "add" gives the choice back under [RESULT_KEY].
 */
class ODSelectionFragment : NavigationFragment() {

    /**
     * The view model's saved state is seeded with the arguments, so it gets the product and the
     * mode that newInstance put there; an empty bundle is used when there are none.
     */
    private val viewModel: ODSelectorViewModel by stateViewModel(state = { arguments ?: bundleOf() })

    /**
     * Read from the arguments at each access. The !! turns a missing product into a crash, so the
     * fragment must be built through newInstance.
     */
    private val product: BuyItem.BuyItemOD
        get() = BundleCompat.getParcelable(requireArguments(), ARG_PRODUCT, BuyItem.BuyItemOD::class.java)!!

    override fun hasToolbar(): ToolbarOptions = ToolbarOptions(title = product.name)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only on first creation, so a re-creation from saved state does not start a second
        // load.
        if (savedInstanceState == null) viewModel.loadODs(product.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OdSelectionFragmentBinding.inflate(inflater, container, false)
        binding.description.text = product.description
        binding.origin.setOnClickListener {
            // The origins are the map's keys; the current origin is passed so the chooser can mark
            // it.
            choose(viewModel.odItems.value?.odsMap?.keys?.toList(), viewModel.origin.value, viewModel::selectedOrigin)
        }
        binding.destination.setOnClickListener {
            // With no origin yet there is no destination list to offer, so the click does nothing.
            val origin = viewModel.origin.value ?: return@setOnClickListener
            choose(viewModel.odItems.value?.odsMap?.get(origin), viewModel.destination.value, viewModel::selectedDestination)
        }
        binding.buttonAdd.setOnClickListener { viewModel.selectOD(product.id) }
        viewModel.origin.observe(viewLifecycleOwner) { origin ->
            origin?.let { binding.origin.text = it.name }
            binding.destination.isEnabled = origin != null
        }
        viewModel.destination.observe(viewLifecycleOwner) { destination -> destination?.let { binding.destination.text = it.name } }
        viewModel.price.observe(viewLifecycleOwner) { price ->
            binding.price.text = price?.let { Formats.formatPrice(it.amount, it.currency, true) }
            // Add is enabled only while a price is shown.
            binding.buttonAdd.isEnabled = price != null
        }
        viewModel.loading.observe(viewLifecycleOwner) { binding.loading.isLoading = it == true }
        // An error replaces the whole form, and clearing it brings the form back.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            binding.error.ticketError = error
            binding.error.root.visibility = if (error != null) View.VISIBLE else View.GONE
            binding.mainLayout.visibility = if (error != null) View.GONE else View.VISIBLE
        }
        // The result is set before popping back so the caller, listening on RESULT_KEY, gets both
        // the OD and its price.
        viewModel.odSelection.observeEvent(viewLifecycleOwner) { selection ->
            setFragmentResult(RESULT_KEY, bundleOf(RESULT_OD to selection.originDestination, RESULT_PRICE to selection.price))
            findNavController().popBack()
        }
        return binding.root
    }

    /**
     * Does nothing for a null or empty list. Otherwise it opens the chooser in the fragment's
     * lifecycle scope, waits for the chooser's RESULT_ELEMENT and passes a non-null element to
     * onChosen. A null result leaves the current pick unchanged.
     */
    private fun choose(elements: List<ODItemElement>?, selected: ODItemElement?, onChosen: (ODItemElement) -> Unit) {
        if (elements.isNullOrEmpty()) return
        lifecycleScope.launch {
            getResultFromFragment(
                ODChooserFragment.newInstance(elements, selected, product.name),
                ODChooserFragment.RESULT_KEY,
                transform = { BundleCompat.getParcelable(it, ODChooserFragment.RESULT_ELEMENT, ODItemElement::class.java) }
            )?.let(onChosen)
        }
    }

    companion object {
        const val ARG_PRODUCT = "product"
        const val RESULT_KEY = "odSelection"
        const val RESULT_OD = "od"
        const val RESULT_PRICE = "price"

        /**
         * The sub-network id goes under BuyTicketsFragment.ARG_MODE and reaches the view model's
         * saved state together with the product.
         */
        fun newInstance(product: BuyItem.BuyItemOD, subNetworkId: String): ODSelectionFragment = ODSelectionFragment().apply {
            arguments = bundleOf(ARG_PRODUCT to product, BuyTicketsFragment.ARG_MODE to subNetworkId)
        }
    }
}
