/*
 * Shows the evidences for one purchase and uploads them. The sub-network id and an optional
 * BuyItem come from saved state. When onStatusChanged reports the ticketing service up, the
 * uploaded evidences are fetched and merged with the purchase's required ones. Every step
 * publishes a brand-new EvidencesListState through the state flow, so loading, success or error
 * each drop the evidences shown before.
 */
package com.calberio.android.eticketing.ui.evidences

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.evidences.EvidenceItem
import com.calberio.android.eticketing.domain.evidences.GetEvidencesUseCase
import com.calberio.android.eticketing.domain.evidences.UploadEvidenceListUseCase
import com.calberio.android.eticketing.ui.buys.BuyItem
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.core.utilities.result.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class EvidencesListViewModel(
    stateDelegate: TicketingStateDelegate,
    val handle: SavedStateHandle,
    val getEvidences: GetEvidencesUseCase,
    val uploadEvidenceUseCase: UploadEvidenceListUseCase,
) : TicketingBaseViewModel(stateDelegate) {

    /**
     * Defaults to an empty string when the argument is absent, so the use cases always receive a
     * non-null id.
     */
    val subNetworkId: String = handle["ETICKETING_ARG_MODE"] ?: ""
    /**
     * When absent, buildEvidences gets null and the screen lists only what was uploaded.
     */
    val buyItem: BuyItem? = handle["buyItem"]

    /**
     * Each state built here sets one outcome: exactly one of loading or refreshing, or uploading,
     * success, error or a non-empty evidences list.
     */
    data class EvidencesListState(
        val loading: Boolean = false,
        val refreshing: Boolean = false,
        val uploading: Boolean = false,
        val success: Boolean = false,
        val error: EticketMessage? = null,
        val evidences: List<EvidenceItem> = emptyList()
    )

    private val _state: MutableStateFlow<EvidencesListState> = MutableStateFlow(EvidencesListState())
    val state = _state


    init {
        initBase()
    }

    //OVERRIDES--------------------------

    // --- Service Status Handle ---
    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        // A null status falls into the same branch as a down service.
        when(eticketStatus?.isUp()) {
            false, null -> {
                //Service is not up: report it, telling whether evidences are already displayed.
                setServiceDown(!state.value.evidences.isNullOrEmpty())
            }
            // Passing false makes the first load show the loading flag rather than refreshing.
            true -> {
                //Service is up --> load the evidences
                getEvidences(false)
            }
        }
    }

    /**
     * isRefreshing only chooses which flag is set while waiting. The use case is always asked with
     * refresh = true, and retries call this with the default true.
     */
    fun getEvidences(isRefreshing: Boolean = true) {
        viewModelScope.launch {
            _state.value = EvidencesListState(loading = !isRefreshing, refreshing = isRefreshing)
            val result = getEvidences.invoke(subNetworkId, refresh = true)
            when(result) {
                is Result.Success -> {
                    // Required evidences from the purchase decide which items appear.
                    val listItems = buildEvidences(
                        requiredEvidences = buyItem?.requiredEvidences,
                        uploadedEvidences = result.data
                    )
                    //An empty list is shown as a generic message to the user.
                    _state.value = if (listItems.isEmpty()) EvidencesListState(
                        error = EticketMessage(
                            title = R.string.mticket_product_evidence_empty_title,
                            message = R.string.mticket_product_evidence_empty_message,
                            retry = { getEvidences() }
                        )) else EvidencesListState(evidences = listItems)
                }
                is Result.Error -> {
                    // Client errors replace the state with an error-only state. The retry reloads
                    // the list as a refresh.
                    processServerError(
                        error = result,
                        retryAction = { getEvidences(true) },
                        onClientError = {_state.value = EvidencesListState(error = it)}
                    )
                }
            }
        }
    }

    // For each required evidence, use the most recent uploaded one with the same id, if any.
    fun buildEvidences(
        requiredEvidences: List<EvidenceItem.MissingEvidenceItem>?,
        uploadedEvidences: List<EvidenceItem.UploadedEvidenceItem>) : List<EvidenceItem> {
        // With no required list, the uploaded items are returned unchanged in their given order.
        var result: List<EvidenceItem> = uploadedEvidences

        // The output follows the required list. For example, required A and B with uploaded
        // A(creation 1), A(creation 5) and C gives [A@5, missing B]. C is dropped.
        requiredEvidences?.let { required ->
            result = required.map { requiredEvidence ->
                uploadedEvidences.sortedByDescending { uploadedEvidence ->
                    uploadedEvidence.creation
                }.find { uploadedEvidence ->
                    uploadedEvidence.id == requiredEvidence.id
                } ?: requiredEvidence
            }
        }

        return result
    }

    /**
     * The uploading state clears any listed evidences until the result arrives.
     */
    fun uploadEvidences() {
        viewModelScope.launch {
            _state.value = EvidencesListState(uploading = true)
            val result = uploadEvidenceUseCase(subNetworkId)
            when(result) {
                is Result.Success -> {
                    _state.value = EvidencesListState(success = true)
                }
                is Result.Error -> {
                    // On error the retry reloads the evidence list; it does not repeat the upload.
                    processServerError(
                        error = result,
                        retryAction = { getEvidences(true) },
                        onClientError = {_state.value = EvidencesListState(error = it)}
                    )
                }
            }
        }
    }

}
