/*
 * Drives a screen where the user picks a ticketing profile. Status changes reported by the base
 * class start a fetch of the profile list, and results and errors are published through one state
 * flow. A chosen profile is saved, and success is signalled once through an event. Each state
 * write replaces the whole state object, so fields not set go back to their defaults.
 */
package com.calberio.android.eticketing.ui.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.domain.profile.ChooseNewProfileUseCase
import com.calberio.android.eticketing.domain.profile.GetTicketingProfileListUseCase
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ChooseTicketingProfileViewModel(
    private val getProfiles: GetTicketingProfileListUseCase,
    private val saveProfile: ChooseNewProfileUseCase,
    stateDelegate: TicketingStateDelegate
) : TicketingBaseViewModel(stateDelegate) {

    /**
     * The error field holds only messages passed through onClientError; other server errors go to
     * processServerError.
     */
    data class ChooseTicketingProfileState(
        val loading: Boolean = false,
        val refreshing: Boolean = false,
        val profiles: List<TicketingProfileChooseItem> = emptyList(),
        val error: EticketMessage? = null
    )

    val state: MutableStateFlow<ChooseTicketingProfileState> = MutableStateFlow(ChooseTicketingProfileState())

    val profileSelected: MutableLiveData<Event<Unit>> = MutableLiveData()

    init {
        initBase()
    }

    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        // A null eticket status counts as down.
        if (eticketStatus?.isUp() == true) {
            loadProfiles()
        } else {
            // The flag tells the base class whether profiles are already on screen.
            setServiceDown(state.value.profiles.isNotEmpty())
        }
    }

    fun loadProfiles(refreshing: Boolean = false) {
        // the service's message (down, no network) goes once the list is asked for again
        resetErrors()
        viewModelScope.launch {
            // The full loading flag is set only on a first, non-refresh load. For example,
            // refreshing=false with an empty list gives loading=true, while a non-empty list gives
            // loading=false. Either way the old profiles are dropped from state until the result
            // arrives.
            state.value = ChooseTicketingProfileState(loading = !refreshing && state.value.profiles.isEmpty(), refreshing = refreshing)

            when (val result = getProfiles()) {
                is Result.Success -> {
                    // Replacing the state clears loading, refreshing and error in one step.
                    state.value = ChooseTicketingProfileState(profiles = result.data)
                }
                is Result.Error -> {
                    // The retry reloads without the refreshing flag.
                    processServerError(error = result, retryAction = { loadProfiles() },
                        onClientError = { state.value = ChooseTicketingProfileState(error = it) })
                }
            }
        }
    }

    fun saveCurrentSelectedProfile(id: Long) {
        // An id that is not in the current list does nothing, and no save is started.
        state.value.profiles.firstOrNull { it.id == id }?.let {
            viewModelScope.launch {

                val result = saveProfile(it)
                // Any result that is not an error fires the event, and an error fires nothing;
                // postValue lets the event be set from any thread.
                if (result !is Result.Error) {
                    profileSelected.postValue(Event(Unit))
                }

            }
        }
    }
}
