/*
 * Shows the wallet's contracts one per pager page, with a tab indicator, and lets the user select
 * a contract, set how many tickets to validate and validate it. The bottom button acts on
 * binding.currentContract, which is kept in step with the pager both when the page changes and
 * when the list is replaced. registerUI routes the view model's events: validation gestures go to
 * the confirmation screen or the scanner, errors to a dialog and a success to validateTicket. A
 * validated contract opens its ongoing ticket view, and a buy action opens the buy screen.
 */
package com.calberio.android.eticketing.ui.portfolio

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.ValidationGesture
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.android.eticketing.databinding.ValidTicketsFragmentBinding
import com.calberio.android.eticketing.ui.buys.BuyTicketsFragment
import com.calberio.android.eticketing.ui.common.HomeAction
import com.calberio.android.eticketing.ui.validation.ConfirmValidationFragment
import com.calberio.android.eticketing.util.displayDismissableError
import com.calberio.android.eticketing.util.displayDynamicView
import com.calberio.android.eticketing.util.isOnline
import com.calberio.core.util.CoreDataFragment
import com.calberio.feature.barcode.ScanQrCode
import com.calberio.sdk.result.observeEvent
import com.calberio.sdk.tools.ButtonCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The stand-alone wallet's contracts, a page each: a contract is selected with the number of
 * tickets to validate, and the bottom button validates it through the validation gesture (a
 * scan, or the confirmation screen), or shows the ongoing ticket.
 */
class PortfolioFragment : CoreDataFragment<ValidTicketsFragmentBinding, PortfolioViewModel>(R.layout.valid_tickets_fragment) {

    override val viewModel: PortfolioViewModel by viewModel()

    /**
     * This is a field because result launchers must be registered before the fragment is created.
     */
    private val scanner = registerForActivityResult(ScanQrCode()) { viewModel.onScanResult(it) }

    private lateinit var adapter: AsyncListDifferDelegationAdapter<PortfolioItem>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is a lateinit that registerUI's observer writes to, so it is built before
        // super.onViewCreated. The card's select and quantity callbacks are this fragment's own
        // methods.
        adapter = portfolioAdapter(requireContext(), contractSelected = ::select, quantityCallback = ::changeQuantity)
        binding.pager.adapter = adapter
        // The empty configuration leaves the tabs without text, one unlabeled tab per page.
        TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }.attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.currentContract = viewModel.getItem(position)
            }
        })
        binding.bottomButtonCallback = ButtonCallback { useCurrentContract() }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun PortfolioViewModel.registerUI() {
        availableContracts.observe(viewLifecycleOwner) { contracts ->
            adapter.items = contracts
            // A new list can change the contract at the current position without any page change,
            // so currentContract is read again here.
            binding.currentContract = getItem(binding.pager.currentItem)
        }
        validationState.observeEvent(viewLifecycleOwner) { state ->
            when {
                state.request == ValidationGesture.Type.AUTO -> findNavController().navigate(ConfirmValidationFragment())
                state.request == ValidationGesture.Type.QRCODE -> scanner.launch(null)
                state.error != null -> context?.displayDismissableError(state.error.title, state.error.message)
                state.validationSuccess != null ->
                    validateTicket(state.validationSuccess, lastSelectedContract?.offlineValidationEnabled == true)
            }
        }
        contractValidatedEvent.observeEvent(viewLifecycleOwner) { (contractId, qrCode) -> displayDynamicView(ongoing(contractId, qrCode)) }
        requestAction.observeEvent(viewLifecycleOwner) { action ->
            if (action == HomeAction.BUY) findNavController().navigate(BuyTicketsFragment())
        }
    }

    private fun select(contract: PortfolioItem) {
        // A tap on a contract that is not selectable is ignored.
        if (contract.isSelectable()) viewModel.selectTicket(contract)
    }

    /** The quantity of the selected contract, between one and its tickets left. */
    private fun changeQuantity(change: ChangeNumberQuantity) {
        val contract = viewModel.lastSelectedContract ?: return
        // For example, with 3 tickets left, quantity 2 goes to 3 on UP or to 1 on DOWN. From 1,
        // DOWN gives 0, which is outside 1..3, so nothing changes. With no tickets left the range
        // is empty and nothing is ever set.
        val quantity = contract.validationQuantity.get() + if (change == ChangeNumberQuantity.UP) 1 else -1
        if (quantity in 1..contract.remainingTickets) contract.validationQuantity.set(quantity)
    }

    /** An ongoing contract shows its ticket; a selected one is validated. */
    private fun useCurrentContract() {
        val contract = binding.currentContract ?: return
        // Ongoing is checked first, so an ongoing contract that is also selected shows its ticket
        // instead of validating again. Any other contract is treated as an attempt to select it.
        when {
            contract.ongoing.get() -> displayDynamicView(viewModel.ongoing(contract.id, contract.qrCode))
            contract.selected.get() -> viewModel.doRequestValidation(requireContext().isOnline(), contract.offlineValidationEnabled, contract)
            else -> select(contract)
        }
    }
}
