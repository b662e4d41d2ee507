/*
 * Drives the purchase screen from BuyTicketsViewModel. The view model's loading and error LiveData
 * are mirrored into Compose state, its events become navigation, and its product and evidence
 * flows are collected in SetContent. Without a sub-network argument, the fragment replaces itself
 * with the sub-network chooser on first creation and draws nothing. Card clicks come back through
 * BuyTicketClickListener and either navigate or change the cart in the view model.
 */
package com.calberio.android.eticketing.ui.buys

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.MTicketError
import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.od.ODSelection
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.evidences.EvidencesListFragment
import com.calberio.android.eticketing.ui.home.EticketingHomeFragment
import com.calberio.android.eticketing.ui.od.ODItemPair
import com.calberio.android.eticketing.ui.od.ODSelectionFragment
import com.calberio.android.eticketing.ui.resumes.ResumeBuyTicketsFragment
import com.calberio.android.eticketing.ui.subnetwork.SubNetworkFragment
import com.calberio.core.util.getResultFromFragment
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.sdk.result.observeEvent
import androidx.core.os.BundleCompat
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * The products of a sub-network (argument ETICKETING_ARG_MODE): their cards with the quantity
 * buttons, the running total and "continue", which asks for the basket's price and hands the
 * basket to the payment summary. Opened without a sub-network (the wallet's buy action, the deep
 * link), it gives its place to the choice of one.
 */
class BuyTicketsFragment : ComposeFragment(toolbarTitle = R.string.mticket_wallet_buy), BuyTicketClickListener {

    /**
     * The view model's saved state starts from the arguments, or from an empty bundle when there
     * are none.
     */
    internal val viewModel: BuyTicketsViewModel by stateViewModel(state = { arguments ?: bundleOf() })

    /**
     * Only the key's presence counts, so even an empty string is taken as a sub-network.
     */
    private val hasSubNetwork: Boolean get() = arguments?.getString(ARG_MODE) != null

    /**
     * Compose copies of the LiveData values, set by the observers in onViewCreated and read in
     * SetContent.
     */
    private val loading = mutableStateOf(false)
    private val error = mutableStateOf<EticketMessage?>(null)

    /** Inside [ProductsContainerFragment], the container's toolbar stays. */
    override fun hasToolbar(): ToolbarOptions? = (parentFragment as? NavigationFragment)?.hasToolbar() ?: super.hasToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a first creation, so a recreated fragment does not replace itself once more.
        if (savedInstanceState == null && !hasSubNetwork) findNavController().replace(SubNetworkFragment())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a sub-network nothing is observed, as the fragment is being replaced.
        if (!hasSubNetwork) return
        // The filters kept, or just set on the filters screen
        viewModel.loadFilters()
        // Back from the profile chooser or the sign-in that its message opened: the products and
        // the profile's validated evidences again, as a status change loads them
        if (viewModel.error.value != null) {
            viewModel.loadRawProducts()
            viewModel.loadEvidences()
        }
        viewModel.requestAction.observeEvent(viewLifecycleOwner) { EticketingHomeFragment.openRequestedAction(findNavController(), it) }
        // A null loading value counts as not loading.
        viewModel.loading.observe(viewLifecycleOwner) { loading.value = it == true }
        viewModel.error.observe(viewLifecycleOwner) { error.value = it }
        // The priced basket is handed to the payment summary under its ARG_BASKET key.
        viewModel.basket.observeEvent(viewLifecycleOwner) { basket ->
            findNavController().navigate(ResumeBuyTicketsFragment(), bundleOf(ResumeBuyTicketsFragment.ARG_BASKET to basket))
        }
    }

    @Composable
    override fun SetContent() {
        // Draws nothing while the fragment waits to be replaced by the chooser.
        if (!hasSubNetwork) return
        // Starts from an empty list, so while loading is set the spinner shows until the first
        // products arrive.
        val products by viewModel.productList.collectAsState(initial = emptyList())
        val validatedEvidencesIds by viewModel.validatedEvidencesIds.collectAsState()
        // The recap counts every chosen product, also those that a filter hides, as the purchase does.
        val cart = viewModel.cart
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                val message = error.value
                // An error wins over everything. The spinner shows only while loading with no
                // products yet, so a reload keeps the current list on screen.
                when {
                    message != null -> MTicketError(message)
                    loading.value && products.isEmpty() -> CircularProgressIndicator()
                    else -> ProductsList(products, validatedEvidencesIds, this@BuyTicketsFragment, Modifier.fillMaxSize())
                }
            }
            if (cart.isNotEmpty()) {
                // Each line counts its unit amount times its quantity. Two at 150 and one at 300
                // give 600 for 3 tickets.
                BuyTicketsRecapCard(
                    price = cart.sumOf { it.price.amount * it.quantity },
                    totalCount = cart.sumOf { it.quantity },
                    onPurchase = ::onPurchase
                )
            }
        }
    }

    override fun onShowDescription(item: BuyItem) {
        findNavController().navigate(ProductDetailFragment(), bundleOf(ProductDetailFragment.ARG_BUY_ITEM to item))
    }

    override fun onShowEvidences(item: BuyItem) {
        // The evidences screen also receives the sub-network id from the view model.
        findNavController().navigate(EvidencesListFragment.newInstance(item, viewModel.subNetworkId))
    }

    override fun onDefine(item: BuyItem.BuyItemOD) {
        lifecycleScope.launch {
            // Suspends until the origin-destination screen returns. Its bundle must hold both the
            // pair and the price, as each !! throws otherwise.
            val selection = getResultFromFragment(
                ODSelectionFragment.newInstance(item, viewModel.subNetworkId),
                ODSelectionFragment.RESULT_KEY,
                transform = { bundle ->
                    ODSelection(
                        item.id,
                        BundleCompat.getParcelable(bundle, ODSelectionFragment.RESULT_OD, ODItemPair::class.java)!!,
                        BundleCompat.getParcelable(bundle, ODSelectionFragment.RESULT_PRICE, PriceIncludingTaxes::class.java)!!
                    )
                }
            )
            // A null result adds nothing to the cart.
            selection?.let(viewModel::addOdProduct)
        }
    }

    /**
     * Both buttons pass the new quantity, one less or one more than the item shows, rather than a
     * change.
     */
    override fun onQuantityLess(item: BuyItem.BuyItemWithPrice) = viewModel.onProductQuantityChanged(item, item.quantity - 1)

    override fun onQuantityMore(item: BuyItem.BuyItemWithPrice) = viewModel.onProductQuantityChanged(item, item.quantity + 1)

    override fun onPurchase() = viewModel.computeTotalPrice()

    companion object {
        // Key of the sub-network id. Its presence decides whether the screen shows products or the
        // chooser, and the container and filters screens pass it on too.
        const val ARG_MODE = "ETICKETING_ARG_MODE"

        fun newInstance(subNetworkId: String): BuyTicketsFragment =
            BuyTicketsFragment().apply { arguments = bundleOf(ARG_MODE to subNetworkId) }
    }
}
