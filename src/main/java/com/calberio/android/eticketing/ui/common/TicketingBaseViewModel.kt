/*
 * Base view model for ticketing screens: it keeps the latest user and e-ticket status, exposes
 * loading, error, dismissable-error and navigation-request LiveData, and turns server errors into
 * EticketMessage objects that carry an icon, strings and a retry action. Subclasses call initBase
 * once to start combining the two status flows. Each combined pair is stored and then reported
 * through onStatusChanged. A fresh login first clears errors and refreshes the user, and reports
 * the status only from the refresh callback. processServerError builds a message and hands it to
 * the caller instead of showing it.
 */
package com.calberio.android.eticketing.ui.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.NotEnrolledException
import com.calberio.android.eticketing.data.NotLoggedException
import com.calberio.android.eticketing.data.PassengerNotAvailableException
import com.calberio.android.eticketing.data.ServiceUnavailable
import com.calberio.android.eticketing.data.TICKETING_NOT_ACTIVE_CODE
import com.calberio.android.eticketing.data.TICKETING_NOT_ACTIVE_STATUS
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.isConnected
import com.calberio.android.eticketing.repositories.NoProfileException
import com.calberio.android.eticketing.repositories.ValidationError
import com.calberio.android.eticketing.repositories.ValidationException
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.sdk.result.Event
import com.calberio.sdk.result.NetworkCallException
import com.`is`.android.sharedextensions.map
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

/**
 * Members of TicketingStateDelegate are implemented by forwarding to stateDelegate.
 */
abstract class TicketingBaseViewModel(private val stateDelegate: TicketingStateDelegate) : ViewModel(), TicketingStateDelegate by stateDelegate, KoinComponent {

    /**
     * Both cached statuses stay null until combine in initBase first emits, so isUp, isConnected
     * and isEnrolled return false before then.
     */
    private var currentUserStatus: UserStatus? = null
    private var currentEticketStatus: EticketStatus? = null

    fun isUp(): Boolean = currentEticketStatus?.isUp() == true

    fun isConnected(): Boolean = currentUserStatus?.isConnected() == true

    val isEnrolled: Boolean
        get() = currentUserStatus?.isEnrolled() == true

    protected fun initBase() {
        viewModelScope.launch {
            // combine emits only once both flows have given a non-null value, and
            // distinctUntilChanged keeps a repeated value from re-triggering the block.
            combine(
                userStatusFlow.filterNotNull().distinctUntilChanged(),
                eticketStatusFlow.filterNotNull().distinctUntilChanged()
            ) { userStatus, eticketStatus ->
                currentEticketStatus = eticketStatus
                // Comparing against the cached status runs the login check only when the user
                // status really changed, not when only the e-ticket status moved.
                if (currentUserStatus != userStatus) {
                    // For example, if the stored status is not connected and the new one is
                    // CONNECTED, logged is true; a change between two other statuses leaves it
                    // false.
                    val logged = !currentUserStatus.isConnected && userStatus == UserStatus.CONNECTED
                    // The cache is updated before refreshUser runs, so the same CONNECTED value is
                    // not taken as a new login on the next emission.
                    currentUserStatus = userStatus
                    if (logged) {
                        // A fresh login refreshes the user before the status change is reported
                        resetErrors()
                        // mutableLoading is passed so the refresh can drive the loading indicator,
                        // and onStatusChanged runs only when refreshUser invokes the callback.
                        refreshUser(mutableLoading) {
                            onStatusChanged(userStatus, eticketStatus)
                        }
                        // Returning here skips the call below so the status is not reported twice,
                        // once now and once after the refresh.
                        return@combine
                    }
                }
                onStatusChanged(userStatus, eticketStatus)
            }.collect()
        }
    }

    abstract fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?)

    /**
     * Kept public and mutable so it can be handed to refreshUser and refreshStatus, which update
     * it during their work.
     */
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>
        get() = mutableLoading

    /**
     * A null value means no blocking error is shown.
     */
    private val mutableErrors = MediatorLiveData<EticketMessage?>()

    val error: LiveData<EticketMessage?>
        get() = mutableErrors

    /**
     * True whenever error holds a message, false after resetErrors.
     */
    val hasError: LiveData<Boolean> = mutableErrors.map {
        it != null
    }

    private val mutableRequestAction =
        MutableLiveData<Event<HomeAction>>()

    val requestAction: LiveData<Event<HomeAction>>
        get() = mutableRequestAction

    fun requestAction(action: HomeAction) {
        // Each call posts a new Event, even when the action is the same as the previous one.
        mutableRequestAction.value = Event(action)
    }

    private val mutableDismissableErrors =
        MutableLiveData<Event<EticketMessage>>()

    val dismissableError: LiveData<Event<EticketMessage>>
        get() = mutableDismissableErrors

    fun resetErrors() {
        mutableErrors.value = null
        resetLoading()
    }

    /**
     * Only loading is cleared; the persistent error is left as it is.
     */
    fun resetLoading() {
        mutableLoading.value = false
    }

    fun setError(message: EticketMessage) {
        Timber.d("Set error : $message")
        // Loading is switched off before the error is published, so observers do not see a spinner
        // together with the error.
        mutableLoading.value = false
        mutableErrors.value = message
    }

    /**
     * Unlike setError, this leaves loading and the persistent error untouched and posts a one-shot
     * Event.
     */
    fun setDismissableError(message: EticketMessage) {
        Timber.d("Set error : $message")
        mutableDismissableErrors.value = Event(message)
    }

    protected fun setServiceDown(hasData: Boolean) {
        val serviceDownMessage = getServiceDownMessage()
        // With data already on screen the outage is shown as a dismissable notice; without data it
        // becomes the blocking error.
        if (hasData) {
            setDismissableError(serviceDownMessage)
        } else {
            setError(serviceDownMessage)
        }
    }

    protected fun getServiceDownMessage(): EticketMessage {
        // The message depends on the flow's current value at call time. No connection offers a
        // status refresh, and a status that needs a user connection offers login. Every other
        // status gets the generic service-down text with a refresh.
        return when (eticketStatusFlow.value) {
            EticketStatus.NO_CONNECTION -> {
                EticketMessage(
                    R.drawable.mticket_ic_no_network,
                    R.string.offline_banner_view_text_offline,
                    R.string.error_network_not_connected
                ) {
                    refreshStatus(mutableLoading)
                }
            }
            EticketStatus.NEED_USER_CONNECTION -> {
                EticketMessage(
                    R.drawable.mticket_ic_warning,
                    R.string.mticket_no_ticket_user_not_logged_header,
                    R.string.mticket_no_ticket_user_not_logged_content,
                    R.string.mticket_login
                ) {
                    requestAction(HomeAction.LOGIN)
                }
            }
            else -> {
                EticketMessage(
                    R.drawable.mticket_ic_warning,
                    null,
                    R.string.mticket_service_down_description
                ) {
                    refreshStatus(mutableLoading)
                }
            }
        }
    }

    private fun mapValidationError(e: ValidationException): Int {
        // The when covers every ValidationError case without an else branch; KO_GENERIC and
        // UNKNOWN share the generic error string.
        return when (e.code) {
            ValidationError.KO_DOOR_UNAVAILABLE -> R.string.mTicket_error_door_unavailable
            ValidationError.KO_INVALID_DATA -> R.string.mticket_contract_validation_invalid_data
            ValidationError.KO_EXPIRED -> R.string.mticket_contract_validation_error_expired
            ValidationError.KO_NOT_FOUND -> R.string.mticket_contract_validation_error_not_found
            ValidationError.KO_ACCESS_FORBIDDEN -> R.string.mTicket_error_access_forbidden
            ValidationError.KO_LOCATION_OUT_OF_RANGE -> R.string.mTicket_validation_location_out_of_range
            ValidationError.KO_TAG_NON_VALIDE -> R.string.mTicket_error_tag_invalid
            ValidationError.KO_ANTI_PASSBACK -> R.string.mTicket_error_anti_passback
            ValidationError.KO_MULTI_VALIDATION -> R.string.mTicket_error_multi_validation
            ValidationError.KO_GENERIC -> R.string.mTicket_generic_error
            ValidationError.KO_OFFER_DEACTIVATED -> R.string.mTicket_offer_deactivated
            ValidationError.KO_NETWORK_NON_VALIDE -> R.string.mTicket_network_invalid
            ValidationError.VALIDATION_FORBIDDEN -> R.string.mTicket_validation_forbidden
            ValidationError.TOO_MANY_OFFLINE_VALIDATION -> R.string.mTicket_validation_offline_forbidden_alert_message
            ValidationError.OFFLINE_VALIDATION_FORBIDDEN -> R.string.mTicket_validation_offline_app_not_allowed_alert
            ValidationError.UNKNOWN -> R.string.mTicket_generic_error
        }
    }


    /**
     * The checks run in order and the first match wins. For example, a NetworkCallException with
     * code 401 yields the offline message, not the login prompt. Nothing is displayed here; the
     * finished message goes to onClientError.
     */
    fun processServerError(error: Result.Error, retryAction: () -> Unit, onClientError: ((EticketMessage) -> Unit)) = with(error) {
        Timber.d("Processing server error : $this")
        val message: EticketMessage
        // Copying the property into a local val lets the is-checks below smart-cast it, as the
        // ValidationException branch needs.
        val exception = exception
        if (exception is ValidationException) {
            message =
                EticketMessage(R.drawable.mticket_ic_warning, null, mapValidationError(exception))
        } else if (exception is NetworkCallException) {
            message = EticketMessage(
                R.drawable.mticket_ic_no_network,
                R.string.offline_banner_view_text_offline,
                R.string.error_network_not_connected
            ) { retryAction() }
        } else if (exception is NotLoggedException || code == 401) {
            // Reached either for NotLoggedException or for any exception whose error code is 401.
            message = EticketMessage(
                R.drawable.mticket_ic_warning,
                R.string.mticket_no_ticket_user_not_logged_header,
                R.string.mticket_no_ticket_user_not_logged_content,
                R.string.mticket_login
            ) {
                requestAction(HomeAction.LOGIN)
            }
        } else if (exception is NotEnrolledException) {
            // The retry refreshes the user with the shared loading flag rather than calling
            // retryAction.
            message = EticketMessage(
                R.drawable.mticket_ic_warning,
                R.string.mticket_service_not_available,
                R.string.mticket_service_not_available_description
            ) { refreshUser(mutableLoading) }
        } else if (exception is NoProfileException) {
            message = EticketMessage(
                R.drawable.mticket_ic_warning,
                R.string.mTicket_no_profile_title,
                R.string.mTicket_no_profile,
                R.string.mTicket_choose_profile
            ) { requestAction(HomeAction.PROFILE) }
        } else if (exception is ServiceUnavailable || code == TICKETING_NOT_ACTIVE_CODE || type == TICKETING_NOT_ACTIVE_STATUS) {
            // This branch also records a DOWN service state through the delegate before building
            // its message, a side effect no other branch has.
            setServiceState(EticketStatus.DOWN);
            message = EticketMessage(
                R.drawable.mticket_ic_warning,
                R.string.mticket_service_down,
                R.string.mticket_service_down_description
            ) { refreshStatus(mutableLoading) }
        } else if (exception is PassengerNotAvailableException) {
            // No icon is given for this case; its action asks the screen to open the buy flow.
            message = EticketMessage(
                null,
                R.string.mticket_no_ticket_available_header,
                R.string.mTicket_available_tickets_no_tickets_placeholder_buy_tickets_info_label,
                R.string.mTicket_available_tickets_no_tickets_placeholder_buy_tickets_button
                    ) { requestAction(HomeAction.BUY) }
        } else {
            // Fallback for any other exception or code, offering the caller's retryAction.
            message = EticketMessage(
                R.drawable.mticket_ic_warning,
                R.string.mticket_service_not_available,
                R.string.mticket_service_not_available_description
            ) { retryAction() }
        }
        // Called exactly once per processServerError call, whichever branch built the message.
        onClientError.invoke(message)
    }

}
