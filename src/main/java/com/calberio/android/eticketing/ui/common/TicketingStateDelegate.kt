/*
 * Declares the shared ticketing state that screens observe: user status, filters, service status
 * and the user id, plus operations to refresh or set them.
 */
package com.calberio.android.eticketing.ui.common

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.FilterDescriptor
import com.calberio.android.eticketing.data.UserStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface TicketingStateDelegate {
    val userStatusFlow: Flow<UserStatus?>
    val filterDescriptors: LiveData<List<FilterDescriptor>>
    val eticketStatusFlow: StateFlow<EticketStatus?>
    val userId: Int?
    fun refreshStatus(loader: MutableLiveData<Boolean>? = null)
    fun setServiceState(status: EticketStatus)
    fun isDeviceEligible(context: Context): Boolean
    fun refreshUser(loader: MutableLiveData<Boolean>? = null, error: () -> Unit = {})
}
