/*
 * Loads the sub-network list into a LiveData when a status update reports the e-ticket service up,
 * and otherwise marks the service down. Each load clears earlier errors, drives mutableLoading
 * during the request and routes failures to processServerError.
 */
package com.calberio.android.eticketing.ui.subnetwork

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.SubNetwork
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.domain.GetSubNetworksUseCase
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.core.util.coroutines.task

internal class SubNetworkViewModel(
        private val getSubNetworks: GetSubNetworksUseCase,
        stateDelegate: TicketingStateDelegate
) : TicketingBaseViewModel(stateDelegate) {

    private val _subNetworksLiveData = MediatorLiveData<List<SubNetwork>>()
    val subNetworksLiveData: LiveData<List<SubNetwork>> get() = _subNetworksLiveData

    init {
        initBase()
    }

    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        // A null e-ticket status counts as down.
        if (eticketStatus?.isUp() == true) {
            loadSubNetworks()
        } else {
            // The flag is true only when a non-empty list is already held, and false for a null or
            // empty list.
            setServiceDown(!(subNetworksLiveData.value.isNullOrEmpty()))
        }
    }

    private fun loadSubNetworks() {
        resetErrors()
        viewModelScope.task(
                loading = mutableLoading
        ) {
            request { getSubNetworks.invoke() }
            success { _subNetworksLiveData.value = it }
            // Passing loadSubNetworks as the retry action makes a retry repeat the whole load,
            // including resetErrors.
            error { processServerError(it, ::loadSubNetworks, ::setError) }
        }
    }
}
