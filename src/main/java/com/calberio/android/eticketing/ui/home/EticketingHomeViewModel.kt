/*
 * Backs the ticketing home screen by exposing the wallet contract list and the current profile
 * name as state flows. Profile changes, status changes, the expiry timer and error retries all go
 * through loadAvailableContracts, which cancels any load still running before starting its own. A
 * successful non-empty load arms a timer for the earliest ongoing expiry, and clearing the view
 * model cancels it.
 */
package com.calberio.android.eticketing.ui.home

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.contract.WalletContractItem
import com.calberio.android.eticketing.domain.GetAuthenticationUseCase
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.domain.contracts.GetWalletContractsUseCase
import com.calberio.android.eticketing.domain.profile.GetCurrentTicketingProfileNameUseCase
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.common.HomeAction
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.util.isOnline
import com.calberio.core.utilities.result.Result
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.tags.BaseTag
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EticketingHomeViewModel(
    private val context: Context,
    stateDelegate: TicketingStateDelegate,
    private val getContracts: GetWalletContractsUseCase,
    private val getAuthenticationUseCase: GetAuthenticationUseCase,
    private val getProfileName: GetCurrentTicketingProfileNameUseCase,
    private val ongoingView: GetOngoingTicketsViewUseCase,
    private val sdkTagManager: SDKTagManager,
    private val hasOfflineValidations: Boolean,
) : TicketingBaseViewModel(stateDelegate) {

    /**
     * Each update builds a fresh value, so loading, error and contracts never carry over from the
     * previous state.
     */
    data class ContractListState(
        val loading: Boolean = false,
        val error: EticketMessage? = null,
        val contracts: List<WalletContractItem> = emptyList(),
    )

    val contractState = MutableStateFlow(ContractListState())
    val profileName = MutableStateFlow<String?>(null)

    private var timer: Timer? = null

    /** The load in flight: a newer one (another profile chosen) replaces it, so a stale list never lands last. */
    private var contractsLoad: Job? = null

    init {
        initBase()

        // distinctUntilChanged skips reloads for a repeated name. A new non-null name forces the
        // spinner, which also empties the list so the old profile's contracts disappear. A null
        // name leaves the list as it is.
        getProfileName()
            .distinctUntilChanged()
            .onEach {
                profileName.value = it
                if (it != null) {
                    loadAvailableContracts(forceShowLoading = true)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * && binds tighter than ||, so this is (up and online) or offline validations: that flag alone
     * enables the service.
     */
    private val isServiceEnabled
        get() = isUp() && context.isOnline() || hasOfflineValidations

    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        if (eticketStatus == EticketStatus.NEED_USER_CONNECTION && userStatus.isConnected()) {
            refreshStatus(mutableLoading)
        }

        // An unavailable service or an unenrolled user drops any contracts on screen.
        if (!isServiceEnabled || !userStatus.isEnrolled()) {
            contractState.value = ContractListState()
        }

        if (isServiceEnabled) {
            loadAvailableContracts()
        } else {
            setServiceDown(contractState.value.contracts.isNullOrEmpty().not())
        }
    }

    /**
     * refresh is evaluated per call from connectivity, so an offline call passes false to
     * getContracts.
     */
    fun loadAvailableContracts(
        refresh: Boolean = context.isOnline(),
        forceShowLoading: Boolean = false
    ) {
        contractsLoad?.cancel()
        contractsLoad = viewModelScope.launch {
            resetErrors()

            val authentication = getAuthenticationUseCase()
            // An authentication error takes the same error path as a contract failure, and
            // contracts are never requested.
            val result = if (authentication is Result.Error) {
                authentication
            } else {
                // A background reload keeps the current list visible. The spinner appears only
                // when nothing is shown yet or it is forced.
                if (contractState.value.contracts.isEmpty() || forceShowLoading) {
                    contractState.value = ContractListState(loading = true)
                }
                getContracts(refresh)
            }

            when (result) {
                is Result.Success -> {
                    val contracts = result.data
                    // An empty wallet becomes a message whose button requests the buy action.
                    if (contracts.isEmpty()) {
                        contractState.value = ContractListState(
                            error = EticketMessage(
                                message = R.string.mticket_no_ticket_available_header,
                                hint = R.string.mTicket_available_tickets_no_tickets_placeholder_buy_tickets_info_label,
                                buttonRes = R.string.mTicket_available_tickets_no_tickets_placeholder_buy_tickets_button,
                                retry = { requestAction(HomeAction.BUY) }
                            )
                        )
                    } else {
                        contractState.value = ContractListState(contracts = contracts)
                        scheduleTimer(contracts)
                    }
                }
                is Result.Error -> processServerError(
                    result,
                    { loadAvailableContracts(refresh = true) },
                    { contractState.value = ContractListState(error = it) }
                )
            }
        }
    }

    // Reloads the contracts when the earliest ongoing contract expires.
    private fun scheduleTimer(contracts: List<WalletContractItem>) {
        (contracts.filterIsInstance<WalletContractItem.OngoingContract>().minByOrNull { it.expirationDate }
            ?.expirationDate ?: return).let {
            // Only one reload stays pending. With ongoing contracts expiring at 10:00 and 12:00,
            // one reload fires at 10:00, and that load arms the next timer from its own result.
            timer?.cancel()
            timer = Timer().apply {
                schedule(object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's background thread; the load itself is launched in
                        // viewModelScope.
                        loadAvailableContracts()
                    }
                }, it)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope cancels running loads itself, but the Timer must be stopped here.
        timer?.cancel()
    }

    fun ongoing(
        contractId: String,
        name: String,
        token: String?
    ): OngoingView {
        // Tracks a remaining-time event tagged with the ticket name on every call.
        sdkTagManager.track(Events.TICKETING_REMAINNING_TIME.value) {
            mixpanel {
                setExtras(listOf(BaseTag("name", name)))
            }
        }
        return ongoingView(contractId, token)
    }
}
