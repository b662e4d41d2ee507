/*
 * Loads the user's purchase history and downloads single invoices for the screen. onStatusChanged
 * either starts a history load or publishes a service-down message. Each load replaces the whole
 * state: first with a loading flag, then with the items or an error message. Invoice downloads use
 * selectedId, which callers set beforehand, and hand the resulting file to observers through
 * LiveData wrapped in an Event.
 */
package com.calberio.android.eticketing.ui.histories.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.domain.DownloadInvoiceUseCase
import com.calberio.android.eticketing.domain.GetPurchaseHistoryUseCase
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.core.util.coroutines.task
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.Event
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PurchaseHistoryViewModel(
    private val getHistory: GetPurchaseHistoryUseCase,
    private val downloadInvoice: DownloadInvoiceUseCase,
    stateDelegate: TicketingStateDelegate
) : TicketingBaseViewModel(stateDelegate) {

    /**
     * Every update assigns a new PurchaseHistoryState, so loading, error and items never carry
     * over from an earlier update; for example, a successful load clears a previous error.
     */
    val state: MutableStateFlow<PurchaseHistoryState> = MutableStateFlow(PurchaseHistoryState())

    private val _invoiceDownload: MutableLiveData<Event<File>> = MutableLiveData()
    val invoiceDownload: LiveData<Event<File>> get() = _invoiceDownload

    data class PurchaseHistoryState(
        val loading: Boolean = false,
        val error: EticketMessage? = null,
        val items: List<HistoryItem> = listOf()
    )

    /**
     * download() passes this id to downloadInvoice; it stays 0 until a caller assigns another
     * value.
     */
    var selectedId: Int = 0

    init {
        initBase()
    }

    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        // A null status is treated the same way as one whose isUp() returns false.
        if (eticketStatus != null && eticketStatus.isUp()) {

            loadPurchaseHistory()

        } else {
            state.value = PurchaseHistoryState(error = getServiceDownMessage())
        }
    }

    fun loadPurchaseHistory() {
        viewModelScope.launch {
            state.value = PurchaseHistoryState(loading = true)

            val historyResult = getHistory()

            when (historyResult) {
                is Result.Success -> {
                    val items = historyResult.data
                    // An empty list is shown as a message rather than as an empty items list.
                    if (items.isEmpty()) {
                        val error = EticketMessage(
                            message = R.string.mTicket_orders_history_empty
                        )
                        state.value = PurchaseHistoryState(error = error)
                    } else {
                        state.value = PurchaseHistoryState(items = items)
                    }
                }

                is Result.Error -> {
                    // ::loadPurchaseHistory is passed as the retry action, and the lambda receives
                    // the message to show.
                    processServerError(
                        historyResult,
                        ::loadPurchaseHistory
                    ) { error ->
                        state.value = PurchaseHistoryState(
                            error = error
                        )
                    }
                }
            }
        }
    }

    fun download() {
        viewModelScope.task {
            request {
                downloadInvoice(selectedId)
            }
            success {
                // The file is posted to LiveData, not the state flow, so a successful download
                // leaves the shown history list untouched.
                _invoiceDownload.value = Event(it)
            }
            error {
                // A failed download replaces the whole state with just the error, so the history
                // list is cleared too.
                processServerError(it, ::download) { error ->
                    state.value = PurchaseHistoryState(
                        error = error
                    )
                }
            }
        }
    }
}
