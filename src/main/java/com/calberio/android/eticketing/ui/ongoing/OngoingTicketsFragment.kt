/*
 * Shows each ongoing contract as a pager page, with the validations of the page in view listed
 * below. The pager's page callback keeps binding.currentContract and the validations list in step
 * with the page, and the buttons act on that contract. Validation and door requests go to the view
 * model. Its validationState event decides what follows: the confirmation screen, a QR scan whose
 * result goes back with the openingDoor flag, an error dialog, or the final transfer or door call.
 * The contract id argument only picks the starting page, and only once.
 */
package com.calberio.android.eticketing.ui.ongoing

import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.android.eticketing.data.ValidationGesture
import com.calberio.android.eticketing.ui.validation.ConfirmValidationFragment
import com.calberio.android.eticketing.util.displayDismissableError
import com.calberio.android.eticketing.util.isOnline
import com.calberio.feature.barcode.ScanQrCode
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.databinding.OngoingTicketsFragmentBinding
import com.calberio.android.eticketing.util.ONGOING_CONTRACT_KEY
import com.calberio.android.eticketing.util.applyTransformation
import com.calberio.android.eticketing.util.displayDynamicView
import com.calberio.sdk.result.observeEvent
import com.ncapdevi.fragnav.NavigationFragment
import com.ncapdevi.fragnav.ToolbarOptions
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The tickets in use: a page per ongoing contract with its countdown, opened on the contract of
 * the [ONGOING_CONTRACT_KEY] argument, and the validations of the page shown; its buttons validate
 * a change and, where the app allows it, open a door.
 */
class OngoingTicketsFragment : NavigationFragment() {

    private val viewModel: OngoingTicketsViewModel by viewModel()

    private lateinit var binding: OngoingTicketsFragmentBinding

    /** Whether the scan under way opens a door (else it validates a change). */
    private var openingDoor = false

    /**
     * This is a field because activity-result launchers must be registered before the fragment is
     * created. The callback reads openingDoor, which is set just before each launch.
     */
    private val scanner = registerForActivityResult(ScanQrCode()) { viewModel.onScanResult(it, openingDoor) }

    override fun hasToolbar() = ToolbarOptions(title = getString(R.string.mTicket_pages_use_ticket))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OngoingTicketsFragmentBinding.inflate(inflater, container, false)
        // The layout binds to viewModel and observes its LiveData for the lifetime of this view.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer below captures this var. It is cleared once its page has been shown, so
        // later list updates don't move the pager back to it.
        var contractId = arguments?.getString(ONGOING_CONTRACT_KEY)
        val ongoings = ongoingsAdapter(requireContext())
        val validations = validationAdapter(requireContext())
        binding.pager.adapter = ongoings
        binding.pager.applyTransformation(binding.tabLayout)
        binding.validationsList.adapter = validations

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips a position the adapter's list does not hold yet. The selected
                // contract drives the buttons and the validations list.
                val contract = ongoings.items.getOrNull(position) ?: return
                binding.currentContract = contract
                viewModel.fetchValidations(contract.id)
            }
        })
        viewModel.ongoingTickets.observe(viewLifecycleOwner) { contracts ->
            ongoings.setItems(contracts) {
                val index = contracts.indexOfFirst { it.id == contractId }
                if (index >= 0) {
                    binding.pager.setCurrentItem(index, false)
                    contractId = null
                }
            }
        }
        viewModel.contractValidations.observe(viewLifecycleOwner) { validations.items = it }
        viewModel.validationProof.observeEvent(viewLifecycleOwner) { displayDynamicView(it) }
        binding.showQrcode.setOnClickListener {
            // The buttons do nothing until a page has been selected, since currentContract is null
            // before then.
            binding.currentContract?.let { viewModel.requestViewProof(it.id) }
        }
        // a change (correspondence) validates one more time, a door opens, through the validation gesture
        binding.validateButton.setOnClickListener {
            binding.currentContract?.let {
                val change = ValidationContract(it.id, 1, it.name, it.validationMethod, correspondence = true)
                // The online state and the app's offline-validation flag are read at each click,
                // so the view model sees the network as it is at that moment.
                viewModel.doRequestValidation(requireContext().isOnline(), resources.getBoolean(R.bool.has_offline_validation), change)
            }
        }
        binding.openDoorButton.setOnClickListener {
            // Opening a door sends no correspondence flag, unlike the change above.
            binding.currentContract?.let { viewModel.requestOpenDoor(ValidationContract(it.id, 1, it.name, it.validationMethod)) }
        }
        viewModel.validationState.observeEvent(viewLifecycleOwner) { state ->
            when {
                state.request == ValidationGesture.Type.AUTO -> findNavController().navigate(ConfirmValidationFragment())
                state.request == ValidationGesture.Type.QRCODE || state.request == ValidationGesture.Type.OPENDOOR -> {
                    // This is set before the launch so that the scan's result is routed to the
                    // door path or to the change path.
                    openingDoor = state.request == ValidationGesture.Type.OPENDOOR
                    scanner.launch(null)
                }
                state.error != null -> context?.displayDismissableError(state.error.title, state.error.message)
                state.validationSuccess != null -> viewModel.performTransferValidation(state.validationSuccess)
                state.openDoorSuccess != null -> viewModel.performOpenDoorValidation(state.openDoorSuccess)
            }
        }
    }
}
