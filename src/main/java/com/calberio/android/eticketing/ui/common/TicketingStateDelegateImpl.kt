/*
 * Tracks the e-ticketing service state and the user state for the UI. The service status is
 * fetched once at construction and again on each refreshStatus call, and is published as an
 * EticketStatus StateFlow plus a LiveData of filter descriptors. The user state is built by
 * combining an authentication user flow with a ticketing user status flow into one UserStatus.
 * refreshUser chains two steps: it loads the signed-in profile and stores its id, then gets or
 * enrolls the e-ticket user. If the first step fails, it unregisters and calls the caller's error
 * callback.
 */
package com.calberio.android.eticketing.ui.common

import android.content.Context

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.calberio.android.eticketing.data.AuthenticationUserStatus
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.EticketUser
import com.calberio.android.eticketing.data.FilterDescriptor
import com.calberio.android.eticketing.data.ServiceStatus
import com.calberio.android.eticketing.data.TicketingUserStatus
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.domain.GetDeviceEligibilityStatusUseCase
import com.calberio.android.eticketing.domain.GetOrEnrollEticketUserUseCase
import com.calberio.android.eticketing.domain.GetServiceStatusUseCase
import com.calberio.android.eticketing.domain.GetUserStatusFlowUseCase
import com.calberio.android.eticketing.domain.IsUserConnectedUseCase
import com.calberio.android.eticketing.domain.UnRegisterTicketingUserUseCase
import com.calberio.authentication.domain.profile.GetUserUseCase
import com.calberio.core.util.coroutines.task
import com.calberio.feature.interop.auth.GetUserUseCase as GetAuthUserFlowUseCase
import com.calberio.log.Timber
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.result.NetworkCallException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

internal class TicketingStateDelegateImpl constructor(
    private val deviceEligibility: GetDeviceEligibilityStatusUseCase,
    private val getUser: GetUserUseCase,
    private val getAuthUserFlow: GetAuthUserFlowUseCase,
    private val getEnrolledUserOrRefresh: GetOrEnrollEticketUserUseCase,
    private val unRegisterUser: UnRegisterTicketingUserUseCase,
    private val getStatus: GetServiceStatusUseCase,
    private val isUserConnected: IsUserConnectedUseCase,
    private val getTicketingUserStatusFlow: GetUserStatusFlowUseCase
) : TicketingStateDelegate {

    /**
     * Null until a refreshUser profile fetch succeeds; only that success branch sets it.
     */
    private var _userId: Int? = null
    override val userId: Int? get() = _userId

    private val _filterDescriptors: MutableLiveData<List<FilterDescriptor>> = MutableLiveData()
    override val filterDescriptors: LiveData<List<FilterDescriptor>> get() = _filterDescriptors

    /**
     * Null means no status fetch has finished yet.
     */
    private val _eticketStatusFlow = MutableStateFlow<EticketStatus?>(null)
    override val eticketStatusFlow: StateFlow<EticketStatus?> get() = _eticketStatusFlow

    private fun getTicketingUserStatusFlow(): StateFlow<TicketingUserStatus> = getTicketingUserStatusFlow.invoke()

    /**
     * distinctUntilChanged drops repeats of the same user value. map then keeps only whether a
     * user is present: null becomes NOT_CONNECTED and any user becomes CONNECTED.
     */
    private fun getAuthenticationUserStatusFlow() : Flow<AuthenticationUserStatus> = getAuthUserFlow()
        .distinctUntilChanged()
        .map {
            when (it) {
                null -> AuthenticationUserStatus.NOT_CONNECTED
                else -> AuthenticationUserStatus.CONNECTED
            }
        }

    /**
     * Each access builds a new combined flow. It emits only once both sources have emitted, and
     * again whenever either one changes. The checks run in order, so a signed-out user is
     * NOT_CONNECTED whatever the enrollment state. For example, CONNECTED with enrolled but no
     * profile gives ENROLLED.
     */
    override val userStatusFlow: Flow<UserStatus?>
        get() = getAuthenticationUserStatusFlow().combine(getTicketingUserStatusFlow()) { authenticationUserStatus: AuthenticationUserStatus, ticketingUserStatus: TicketingUserStatus ->
            when  {
                // not connected
                !authenticationUserStatus.isConnected -> UserStatus.NOT_CONNECTED

                // missing enrollement
                !ticketingUserStatus.isEnrolled -> UserStatus.CONNECTED

                // missing profile
                !ticketingUserStatus.hasProfile() -> UserStatus.ENROLLED

                // default
                else -> UserStatus.PROFILE_SELECTED
            }
        }

    /**
     * Kotlin runs initializers in declaration order, so this block must stay below the state
     * fields it writes to.
     */
    init {
        refreshStatus(null)
    }

    override fun setServiceState(status: EticketStatus) {
        _eticketStatusFlow.value = status
    }

    @VisibleForTesting
    internal fun setFilterDescriptors(filterDescriptors: List<FilterDescriptor>?) {
        // Assigns value rather than posting it, so this must run on the main thread.
        _filterDescriptors.value = filterDescriptors
    }

    override fun refreshStatus(loader: MutableLiveData<Boolean>?) {
        CoroutineScope(Job())
            .task<ServiceStatus>(loading = loader) {
                request {
                    getStatus.invoke()
                }
                success {
                    // ticketingActive false maps to DOWN and true maps to UP.
                    setServiceState(if (!it.ticketingActive) EticketStatus.DOWN else EticketStatus.UP)
                    setFilterDescriptors(it.filterDescriptors)
                }
                error {
                    // A 401 asks the user to sign in. Any other code becomes NO_CONNECTION when
                    // the cause is a NetworkCallException, and DOWN otherwise.
                    when (it.code) {
                        401 -> setServiceState(EticketStatus.NEED_USER_CONNECTION)
                        else -> {
                            if (it.exception is NetworkCallException) {
                                setServiceState(EticketStatus.NO_CONNECTION)
                            } else {
                                setServiceState(EticketStatus.DOWN)
                            }
                        }
                    }
                    // Filters are cleared on every error so that descriptors from an earlier
                    // success do not stay on screen.
                    setFilterDescriptors(emptyList())
                }
            }
    }

    override fun refreshUser(loader: MutableLiveData<Boolean>?, error: () -> Unit) {
        val onUser = Job()
        val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
            Timber.d(throwable)
        }
        // The loader is raised before both chained steps. This method only lowers it on error; on
        // success, the enrollment task is given the same loader.
        loader?.value = true
        CoroutineScope(onUser)
            .task<UserInfo.Default>(
                job = onUser,
                coroutineExceptionHandler = handler
            ) {
                request {
                    // check throws IllegalStateException, so getUser is never called while signed
                    // out.
                    check(isUserConnected()) { "User not connected" }
                    getUser()
                }
                success {
                    // The id is stored before enrollment starts, so userId is set even if
                    // enrollment later fails.
                    _userId = it.id.toInt()
                    this@TicketingStateDelegateImpl.getEnrolledUserOrRefresh(it.id.toInt(), loader, error)
                }
                error {
                    loader?.value = false
                    // Unregistering runs in its own scope and is not awaited before error() is
                    // called.
                    unregister()
                    error()
                }
            }
    }

    @VisibleForTesting
    internal fun getEnrolledUserOrRefresh(id: Int, loader: MutableLiveData<Boolean>?, error: () -> Unit) {
        // Only failures are handled here. The enrolled user returned by the use case is not kept
        // by this class.
        CoroutineScope(SupervisorJob())
            .task<EticketUser>(loading = loader) {
                request {
                    getEnrolledUserOrRefresh.invoke(id)
                }
                error {
                    error()
                }
            }
    }

    /**
     * Fire-and-forget: there is no success or error handler, so the outcome is not reported.
     */
    @VisibleForTesting
    internal fun unregister() = CoroutineScope(SupervisorJob())
        .task<Unit> {
            request {
                unRegisterUser.invoke()
            }
        }

    /**
     * Runs synchronously on the calling thread, with no coroutine.
     */
    override fun isDeviceEligible(context: Context): Boolean = deviceEligibility.invoke(context)
}
