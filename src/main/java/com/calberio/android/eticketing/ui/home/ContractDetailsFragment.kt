/*
 * Drives a contract's validation from a view model through two streams. The use button asks for a
 * validation. validationState events then run the gesture (validate straight away, or launch the
 * QR scanner, whose result goes back to the view model), show an error, or submit the validated
 * ticket. validateTicketState carries the outcome: the content disables the button while it loads
 * and shows its error. A success resets it, reloads the contract and opens the ongoing screen.
 */
package com.calberio.android.eticketing.ui.home

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.lifecycleScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.MTicketError
import com.calberio.android.eticketing.data.ValidationGesture
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.util.displayDismissableError
import com.calberio.android.eticketing.util.displayDynamicView
import com.calberio.android.eticketing.util.isOnline
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.feature.barcode.ScanQrCode
import com.calberio.sdk.result.observeEvent
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * One contract of the wallet: its tickets left, how many to validate, and its use button, which
 * runs the validation gesture (a scan of the stop's QR code, or none). A validation that goes
 * through opens the ongoing screen of the contract.
 */
class ContractDetailsFragment : ComposeFragment(toolbarTitle = R.string.mTicket_pages_use_ticket) {

    private val viewModel: ContractDetailsViewModel by viewModel {
        // The contract id argument is handed over in a SavedStateHandle built by hand; without
        // arguments the id is null.
        parametersOf(SavedStateHandle(mapOf(ARG_CONTRACT_ID to arguments?.getString(ARG_CONTRACT_ID))))
    }

    /**
     * Registered as a field so that it exists before the fragment starts, as activity result
     * launchers require; every scan result goes to onScanResult.
     */
    private val scanner = registerForActivityResult(ScanQrCode()) { viewModel.onScanResult(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The branches are tried in order and only the first match runs, so a state with a request
        // never reaches its error or success branch.
        viewModel.validationState.observeEvent(viewLifecycleOwner) { state ->
            when {
                state.request == ValidationGesture.Type.AUTO -> viewModel.doValidate()
                state.request == ValidationGesture.Type.QRCODE -> scanner.launch(null)
                state.error != null -> context?.displayDismissableError(state.error.title, state.error.message)
                // Offline validation is allowed only when the loaded contract enables it; a
                // missing contract counts as disabled.
                state.validationSuccess != null ->
                    viewModel.validateTicket(state.validationSuccess, viewModel.state.value.contract?.offlineValidationEnabled == true)
            }
        }
        viewModel.validateTicketState
            .map { it.success }
            .filterNotNull()
            .onEach { (contractId, token) ->
                // a validation opens the ongoing screen once; back from it, the count after it
                viewModel.validateTicketState.value = ContractDetailsViewModel.ValidateTicketState()
                viewModel.loadContract()
                // The ongoing view is built from the contract id and token that the success
                // carried.
                displayDynamicView(viewModel.ongoing(contractId, token))
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Composable
    override fun SetContent() {
        val state by viewModel.state.collectAsState()
        val quantity by viewModel.validationQuantity.collectAsState()
        val validation by viewModel.validateTicketState.collectAsState()
        val context = LocalContext.current
        // Copied to a local so that the smart cast to non-null holds inside the when below.
        val contract = state.contract
        Column(
            modifier = Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // An error hides the contract even when one was loaded; with neither an error nor a
            // contract, nothing is drawn.
            when {
                state.error -> MTicketError(EticketMessage())
                contract != null -> {
                    Text(contract.name, style = MaterialTheme.typography.h5)
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument.
                    Text(
                        pluralStringResource(
                            R.plurals.mTicket_available_tickets_cell_availablevalue,
                            contract.remainingTickets,
                            contract.remainingTickets
                        )
                    )
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                        // Any limits on the quantity belong to the view model; this row only shows
                        // validationQuantity and calls it.
                        OutlinedButton(onClick = viewModel::removeQuantity) { Text("-") }
                        Text(quantity.toString(), style = MaterialTheme.typography.h6)
                        OutlinedButton(onClick = viewModel::addQuantity) { Text("+") }
                    }
                    // Connectivity is read at the moment of the tap. The button is disabled while
                    // a validation loads or when the contract isn't selectable.
                    Button(
                        onClick = { viewModel.doRequestValidation(context.isOnline(), contract.offlineValidationEnabled, contract) },
                        enabled = contract.isSelectable() && !validation.loading
                    ) { ContractDetailsUseLabel() }
                    // Shown under the button; the contract stays on screen.
                    validation.error?.let { MTicketError(it) }
                }
            }
        }
    }

    companion object {
        /**
         * The key of the contract id in both the fragment arguments and the view model's saved
         * state.
         */
        const val ARG_CONTRACT_ID = "argContractId"
    }
}
