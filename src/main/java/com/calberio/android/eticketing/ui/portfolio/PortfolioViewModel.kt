/*
 * Holds the portfolio items shown to the user, loads them through the contracts use case and keeps
 * one selected item across reloads. Loading, validation and status changes feed into each other: a
 * successful validation reloads without forcing a refresh, and status changes either reload or
 * report the service as down. Each load also restarts a countdown that reloads again when the
 * shortest ongoing remaining time runs out. Loading, error and status handling come from the base
 * view model, and contract and validation behaviour comes from the injected delegates.
 */
package com.calberio.android.eticketing.ui.portfolio

import android.content.Context
import android.content.res.Resources
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.ValidateContractUseCase
import com.calberio.android.eticketing.domain.contracts.GetContractsUseCase
import com.calberio.android.eticketing.domain.profile.GetCurrentTicketingProfileNameUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.common.HomeAction
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.common.contracts.ContractDelegate
import com.calberio.android.eticketing.util.isOnline
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.core.util.coroutines.task
import com.calberio.log.Timber
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.tryGetBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * Implements ContractDelegate and ValidationDelegate by forwarding to the injected delegates, so
 * unqualified calls not defined here resolve to them or to the base view model.
 */
class PortfolioViewModel(
    private val context: Context,
    stateDelegate: TicketingStateDelegate,
    validationDelegate: ValidationDelegate,
    contractDelegate: ContractDelegate,
    private val getAvailableContracts: GetContractsUseCase,
    private val getProfileName: GetCurrentTicketingProfileNameUseCase,
    private val ongoingView: GetOngoingTicketsViewUseCase,
    private val validate: ValidateContractUseCase,
    private val resources: Resources
) : TicketingBaseViewModel(stateDelegate),
    ContractDelegate by contractDelegate,
    ValidationDelegate by validationDelegate {

    var moreInfosActions: List<String> = mutableListOf()

    /**
     * Starts as an empty list rather than null, so the isNullOrEmpty checks treat the first load
     * like an empty portfolio.
     */
    private val _availableContracts = MutableLiveData<List<PortfolioItem>>(emptyList())

    val availableContracts: LiveData<List<PortfolioItem>>
        get() = _availableContracts

    /**
     * Each event carries the validated item's id and its QR code, which may be null.
     */
    private val _contractValidatedEvent = MutableLiveData<Event<Pair<String, String?>>>()

    val contractValidatedEvent: LiveData<Event<Pair<String, String?>>>
        get() = _contractValidatedEvent

    private val _loadingContract = MutableLiveData<Boolean>()

    val loadingContract: LiveData<Boolean>
        get() = _loadingContract

    private val _currentProfileName = MutableLiveData<String>("")

    val currentProfileName: LiveData<String>
        get() = _currentProfileName

    /**
     * Updated by selectTicket, and replaced by process with the matching item from each new list
     * so the selection survives reloads.
     */
    var lastSelectedContract: PortfolioItem? = null
    private var timer: CountDownTimer? = null

    /**
     * initBase runs before the profile name is collected, and a null name is published as an empty
     * string.
     */
    init {
        initBase()
        getProfileName().onEach {
            _currentProfileName.value = it ?: ""
        }.launchIn(viewModelScope)
    }

    /**
     * refresh defaults to connectivity, so an offline device loads without refresh. The spinner
     * shows only when nothing is displayed yet: reloading over three items shows none.
     */
    fun loadAvailableContracts(refresh: Boolean = context.isOnline()) {
        resetErrors()
        _loadingContract.value = _availableContracts.value.isNullOrEmpty()
        viewModelScope.task {
            request { getAvailableContracts(refresh) }
            success {
                process(it)
            }
            error {
                _loadingContract.value = false
                // The retry callback always forces a refresh. An empty list gets a full-screen
                // error, while a non-empty one gets a dismissable error that keeps the items
                // visible.
                processServerError(it, { loadAvailableContracts(true) }) {
                    if (_availableContracts.value.isNullOrEmpty()) {
                        setError(it)
                    } else {
                        setDismissableError(it)
                    }
                }
            }
        }
    }

    /**
     * Errors retry with the same arguments.
     */
    fun validateTicket(data: ValidationData, enableOffline: Boolean) {
        viewModelScope.task(loading = mutableLoading) {
            request { validate(data, enableOffline) }
            success {
                // Reloads without forcing a refresh. The stored item is then marked unselected and
                // ongoing, so process will drop it as the selection.
                loadAvailableContracts(false)
                lastSelectedContract?.let {
                    it.selected.set(false)
                    it.ongoing.set(true)
                    _contractValidatedEvent.value = Event(it.id to it.qrCode)
                }
                onValidationSucceed(data)
            }
            error {
                processServerError(it, { validateTicket(data, enableOffline) }) {
                    setDismissableError(it)
                }
            }
        }
    }

    /**
     * changeSelectionState is applied first to the previous item, then to the new one only if its
     * id differs. Tapping the same item applies it once. If the stored item then reports not
     * selected, the selection is cleared.
     */
    fun selectTicket(contract: PortfolioItem) {
        lastSelectedContract?.let { changeSelectionState(it) }
        if (contract.id != lastSelectedContract?.id) {
            changeSelectionState(contract)
            lastSelectedContract = contract
        }
        if (lastSelectedContract?.selected?.get() == false) {
            lastSelectedContract = null
        }
    }

    fun getItem(index: Int): PortfolioItem? = availableContracts.value?.getOrNull(index)

    /**
     * True only when a different item is selected. It is false when nothing is selected or when
     * the same id is selected.
     */
    fun shouldWarn(contractId: String) = lastSelectedContract?.id?.let { it !=  contractId} == true

    fun ongoing(contractId: String, token: String?) = ongoingView(contractId, token)

    /**
     * Does nothing when userId is null. The quantity is read from the item at call time.
     */
    fun doRequestValidation(isOnline: Boolean, offlineAllowed: Boolean, contract: PortfolioItem) {
        userId?.let {
            val item = ValidationContract(
                contract.id,
                contract.validationQuantity.get(),
                contract.name,
                contract.validationMethod
            )
            viewModelScope.launch {
                requestValidation(it, isOnline, offlineAllowed, item)
            }
        }
    }

    fun displayLoader() {
        mutableLoading.value = true
    }

    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        // A status of NEED_USER_CONNECTION with a connected user triggers a status refresh that
        // drives mutableLoading.
        if (eticketStatus == EticketStatus.NEED_USER_CONNECTION && userStatus.isConnected()) {
            refreshStatus(mutableLoading)
        }
        // The list and selection are emptied when the service is not enabled or the user is not
        // enrolled.
        if (!isServiceEnabled() || !userStatus.isEnrolled()) {
            clearContract()
        }
        if (isServiceEnabled()) {
            loadAvailableContracts()
        } else {
            setServiceDown(!_availableContracts.value.isNullOrEmpty())
        }
    }

    /**
     * We consider service is available only all dependencies are available : internet + service up
     */
    private fun isServiceUp() = isUp() && context.isOnline()

    /**
     * Whether the service is enabled or not.
     *
     * The service is considered as enabled if it is up or if offline validation is available
     */
    private fun isServiceEnabled() = isServiceUp() || hasOfflineContracts()

    /**
     * Reads a boolean resource and falls back to false.
     */
    private fun hasOfflineContracts() =
        resources.tryGetBoolean(R.bool.has_offline_validation, false)

    private fun clearContract() {
        lastSelectedContract = null
        _availableContracts.value = emptyList()
    }

    /**
     * Full-screen message for an empty portfolio, whose button requests the BUY home action.
     */
    private fun noDataError() {
        setError(
            EticketMessage(
                title = R.string.mticket_no_ticket_available_header,
                message = R.string.mTicket_available_tickets_no_tickets_placeholder_buy_tickets_info_label,
                buttonRes = R.string.mTicket_available_tickets_no_tickets_placeholder_buy_tickets_button,
                retry = { requestAction(HomeAction.BUY) }
            )
        )
    }
    /**
     * Only ongoing items count. The countdown runs for the smallest remaining time in seconds:
     * items with 90 and 300 seconds give a 90,000 ms timer ticking every second.
     */
    private fun refreshTimer() {
        val available = availableContracts.value?.filter { it.ongoing.get() }
        if (available.isNullOrEmpty()) {
            return
        }
        val maxItem = available.minByOrNull { it.remainingTime.get() }
        // When the smallest remaining time is zero, no timer is started.
        val remainingTime = maxItem?.remainingTime?.get() ?: 0L
        if (remainingTime == 0L) {
            return
        }
        Timber.d("Running remaining time and stop at $remainingTime")
        // Cancels any running countdown so only one ticks.
        timer?.cancel()
        timer = object : CountDownTimer(remainingTime * 1000, 1000) {
            override fun onFinish() {
                // Reloading triggers process, which calls refreshTimer again for the next ongoing
                // item.
                viewModelScope.launch(Dispatchers.Main) {
                    loadAvailableContracts()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Each tick takes one second off every ongoing item, floored at zero. At the end
                // the 300-second item above shows 210.
                available.forEach {
                    val newValue = max(it.remainingTime.get() - 1, 0L)
                    it.remainingTime.set(newValue)
                }
            }
        }.also { it.start() }
    }

    /**
     * Publishes the list, then maps the old selection onto the item with the same id, copying its
     * selected flag and validation quantity. The selection becomes null if that id is gone or the
     * old item was ongoing.
     */
    private fun process(contracts: List<PortfolioItem>) {
        _availableContracts.value = contracts
        lastSelectedContract = when {
            contracts.isEmpty() -> {
                // An empty list also shows the buy prompt.
                noDataError()
                null
            }
            else -> lastSelectedContract?.let { last ->
                contracts.firstOrNull { last.id == it.id && !last.ongoing.get() }
                    ?.apply {
                        selected.set(last.selected.get())
                        validationQuantity.set(last.validationQuantity.get())
                    }
            }
        }
        // The timer restarts on every successful load, and the spinner is hidden only after that.
        refreshTimer()
        _loadingContract.value = false
    }

    /**
     * Cancels the countdown so onFinish does not reload after the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }

    /**
     * Handles the scanned result inside viewModelScope, tying its work to the view model's
     * lifetime.
     */
    fun onScanResult(scannedQRCode: QrCodeResult) {
        viewModelScope.launch {
            onQRCodeResult(scannedQRCode)
        }
    }
}
