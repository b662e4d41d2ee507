/*
 * Backs a contract details screen: on creation it loads the wallet's contracts and keeps the one
 * whose id came in through the saved state, publishing it in state. The user picks how many
 * tickets to validate through validationQuantity, bounded by that contract's remaining tickets,
 * and doRequestValidation packs the count into a ValidationContract for the validation delegate.
 * Scanned QR codes and direct validation also go through the delegate, while validateTicket calls
 * the validation use case and reports loading, success or error through validateTicketState.
 */
package com.calberio.android.eticketing.ui.home

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.ValidateContractUseCase
import com.calberio.android.eticketing.domain.contracts.GetContractsUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.nfc.NfcSDK
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.core.utilities.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ContractDetailsViewModel(
    ticketingStateDelegate: TicketingStateDelegate,
    private val validationDelegate: ValidationDelegate,
    private val handle: SavedStateHandle,
    private val getContracts: GetContractsUseCase,
    private val validate: ValidateContractUseCase,
    private val ongoingView: GetOngoingTicketsViewUseCase,
    val nfcSDK: NfcSDK?,
) : TicketingBaseViewModel(ticketingStateDelegate),
    ValidationDelegate by validationDelegate {

    /**
     * Read once on first use; a missing argument becomes "0", which then matches only a contract
     * whose id is "0".
     */
    private val id: String by lazy { handle.get<String>("argContractId") ?: "0" }

    val state: MutableStateFlow<ContractDetailsState> = MutableStateFlow(ContractDetailsState())
    val validateTicketState: MutableStateFlow<ValidateTicketState> = MutableStateFlow(ValidateTicketState())

    /**
     * Starts at 1 and is kept between 1 and the loaded contract's remaining tickets by addQuantity
     * and removeQuantity.
     */
    val validationQuantity: MutableStateFlow<Int> = MutableStateFlow(1)

    init {
        // Runs once per ViewModel instance, so the contract starts loading without the screen
        // asking for it.
        loadContract()
    }

    /** The contract with its tickets left, as the wallet holds it now. */
    fun loadContract() {
        viewModelScope.launch {
            // When the list loads but holds no contract with this id, the state has a null
            // contract with error false, which looks the same as the initial state.
            state.value = when (val result = getContracts.invoke(false)) {
                is Result.Success -> ContractDetailsState(result.data.firstOrNull { contract -> contract.id == id })
                is Result.Error -> ContractDetailsState(error = true)
            }
        }
    }

    fun doValidate() {
        viewModelScope.launch {
            performValidation("")
        }
    }

    fun ongoing(contractId: String, token: String?) = ongoingView.invoke(contractId, token)

    fun addQuantity() {
        val contract = state.value.contract ?: return
        val currentQuantity = validationQuantity.value
        // With 3 remaining tickets, repeated taps take the count from 1 to 2 to 3, and then it
        // stays at 3; with no contract loaded, nothing changes.
        if (currentQuantity < contract.remainingTickets) {
            validationQuantity.value = currentQuantity + 1
        }
    }

    fun removeQuantity() {
        val currentQuantity = validationQuantity.value
        if (currentQuantity > 1) {
            validationQuantity.value = currentQuantity - 1
        }
    }

    fun doRequestValidation(isOnline: Boolean, offlineAllowed: Boolean, contract: PortfolioItem) {
        // Without a user id, no request is made and the chosen quantity is left as it is.
        val userId = userId ?: return
        val validationContract = ValidationContract(
            contract.id,
            validationQuantity.value,
            contract.name,
            contract.validationMethod
        )
        viewModelScope.launch {
            requestValidation(userId, isOnline, offlineAllowed, validationContract)
        }
    }

    fun onScanResult(scannedQRCode: QrCodeResult) {
        viewModelScope.launch {
            onQRCodeResult(scannedQRCode)
        }
    }

    /**
     * Status changes from the delegate are ignored on this screen.
     */
    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) = Unit

    fun validateTicket(data: ValidationData, enableOffline: Boolean) {
        viewModelScope.launch {
            validateTicketState.value = ValidateTicketState(loading = true)
            // The error branch passes a retry callback that re-runs this call with the same data
            // and flag, and a handler that replaces the loading state with the error.
            when (val result = validate.invoke(data, enableOffline)) {
                is Result.Success -> validateTicketState.value = ValidateTicketState(success = data.contractId to data.qrCodeTagId)
                is Result.Error -> processServerError(result, {
                    validateTicket(data, enableOffline)
                }) { error -> validateTicketState.value = ValidateTicketState(error = error) }
            }
        }
    }

    data class ContractDetailsState(
        val contract: PortfolioItem? = null,
        val error: Boolean = false,
    )

    /**
     * success pairs the validated data's contract id with its QR code tag id.
     */
    data class ValidateTicketState(
        val loading: Boolean = false,
        val success: Pair<String, String>? = null,
        val error: EticketMessage? = null,
    )
}
