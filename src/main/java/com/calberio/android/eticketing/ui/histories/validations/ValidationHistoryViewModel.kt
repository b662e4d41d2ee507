/*
 * Drives a validation history screen: when onStatusChanged reports the ticketing service as down
 * or unknown, it publishes an error, otherwise it loads the user's validations into one state
 * flow. Each load replaces the whole state: first a loading state, then the items, an
 * empty-history message or a server error. A separate LiveData stream carries the proof view
 * fetched for one chosen validation, wrapped in an Event.
 */
package com.calberio.android.eticketing.ui.histories.validations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.domain.GetValidationProofViewUseCase
import com.calberio.android.eticketing.domain.GetValidationsHistoryUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.core.util.coroutines.task
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ValidationHistoryViewModel constructor(
    private val getValidations: GetValidationsHistoryUseCase,
    private val proofView: GetValidationProofViewUseCase,
    stateDelegate: TicketingStateDelegate
) : TicketingBaseViewModel(stateDelegate) {

    /**
     * Every update assigns a new ValidationHistoryState, so old items or errors never carry over
     * into the next state.
     */
    val state = MutableStateFlow(ValidationHistoryState())

    private val _validationProof = MutableLiveData<Event<OngoingView>>()

    val validationProof: LiveData<Event<OngoingView>>
        get() = _validationProof

    init {
        initBase()
    }

    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        // A null status is treated the same as a down service, so no load is attempted.
        if (eticketStatus == null || !eticketStatus.isUp()) {
            state.value = ValidationHistoryState(error = getServiceDownMessage())
        } else {
            loadValidations(false)
        }
    }

    fun loadValidations(
        refresh: Boolean
    ) {
        viewModelScope.launch {
            // The loading state clears any earlier items or error before the request runs.
            state.value = ValidationHistoryState(loading = true)
            when (val result = getValidations(refresh)) {
                is Result.Success -> {
                    // A successful but empty result shows the no-history message rather than an
                    // empty list.
                    if (result.data.isEmpty())
                        state.value = ValidationHistoryState(
                            error = EticketMessage(
                                message = R.string.mTicket_ticket_history_no_history
                            )
                        )
                    else
                        state.value = ValidationHistoryState(items = result.data)
                }
                is Result.Error -> {
                    // The first lambda reloads with the same refresh flag; the second puts the
                    // supplied message into the error state.
                    processServerError(result, {
                        loadValidations(refresh)
                    }) {
                        state.value = ValidationHistoryState(error = it)
                    }
                }
            }
        }
    }

    fun requestViewProof(
        validation: HistoryItem.Validation
    ) {
        // Only the success branch is set, posting the fetched view once on validationProof.
        viewModelScope.task<OngoingView> {
            request {
                proofView(validation)
            }

            success {
                _validationProof.value = Event(it)
            }
        }
    }

    /**
     * With its defaults the state is not loading, has no error and has an empty list.
     */
    data class ValidationHistoryState(
        val loading: Boolean = false,
        val error: EticketMessage? = null,
        val items: List<HistoryItem> = emptyList()
    )

}
