/*
 * Drives the ongoing-tickets screen: it loads the user's active contracts on creation and
 * publishes them, together with per-contract validation history, proof views and open-door
 * failures, through LiveData. Selecting a contract fetches its history and remaining time; the
 * remaining time is written into the matching list item and counted down by a CountDownTimer that
 * reloads the contracts when it reaches zero. Transfer and open-door validations share
 * performValidation, which toggles the loading state and refreshes the contract after success.
 * Open-door failures get one automatic retry through shouldRetryWhenFailed before the error is
 * reported.
 */
package com.calberio.android.eticketing.ui.ongoing

import android.content.res.Resources
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.OngoingContractItem
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.domain.GetActiveContractsUseCase
import com.calberio.android.eticketing.domain.GetContractValidationsHistoryUseCase
import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.MakeTransferUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.domain.contracts.GetContractRemainingTimeUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.repositories.ValidationError
import com.calberio.android.eticketing.repositories.ValidationException
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.common.contracts.ContractDelegate
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.core.util.coroutines.task
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.result.Event
import com.`is`.android.sharedextensions.tryGetBoolean
import kotlinx.coroutines.launch

/**
 * Implements ContractDelegate and ValidationDelegate by forwarding to the injected instances, so
 * members such as userId, shouldRetryWhenFailed, onValidationSucceed and onQRCodeResult are called
 * here as if declared locally.
 */
class OngoingTicketsViewModel(
    private val getActiveContracts: GetActiveContractsUseCase,
    stateDelegate: TicketingStateDelegate,
    private val contractDelegate: ContractDelegate,
    private val validationDelegate: ValidationDelegate,
    private val getValidations: GetContractValidationsHistoryUseCase,
    private val remainingTime: GetContractRemainingTimeUseCase,
    private val proofView: GetOngoingContractProofViewUseCase,
    private val validate: MakeTransferUseCase,
    private val resources: Resources,
) : TicketingBaseViewModel(stateDelegate), ContractDelegate by contractDelegate, ValidationDelegate by validationDelegate {

    /**
     * Replaced as a whole on every fetch; computeRemainingTime searches this current value by id,
     * so a remaining time is only applied once the list is loaded and contains that contract.
     */
    private val _ongoingTickets = MutableLiveData<List<OngoingContractItem>>()
    val ongoingTickets: LiveData<List<OngoingContractItem>> = _ongoingTickets

    private val _contractValidations = MutableLiveData<List<HistoryItem>>()
    val contractValidations: LiveData<List<HistoryItem>> = _contractValidations

    private val _validationProof = MutableLiveData<Event<OngoingView>>()
    val validationProof: LiveData<Event<OngoingView>> = _validationProof

    /**
     * Posted only on the open-door path, and only when the error's exception is a
     * ValidationException, carrying its code.
     */
    private val _openDoorValidationFailed = MutableLiveData<Event<ValidationError>>()
    val openDoorValidationFailed: LiveData<Event<ValidationError>> = _openDoorValidationFailed

    /**
     * Counts automatic open-door retries; it is zeroed on success, whenever an error is reported,
     * and by the user-triggered resetAndRetry, so each new attempt starts with the full retry
     * budget.
     */
    private var retryValidationCount: Int = 0
    /**
     * Read from resources once, on first access, with false passed as the default.
     */
    val hasQrCodeUnlock by lazy {
        resources.tryGetBoolean(R.bool.eticketing_ongoing_ticket_unlock_doors, false)
    }

    /**
     * Kept so that starting a new countdown cancels the previous one and onCleared can stop the
     * last one.
     */
    private var timer: CountDownTimer? = null

    init {
        initBase()
        fetchOngoingTickets()
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so its onFinish cannot trigger fetchOngoingTickets after the
        // ViewModel is cleared.
        timer?.cancel()
    }

    private fun fetchOngoingTickets() {
        viewModelScope.task {
            request { getActiveContracts() }
            success {
                _ongoingTickets.value = it
            }
        }
    }

    /**
     * Remaining time and history are requested in two independent coroutines, so either may finish
     * first.
     */
    fun fetchValidations(contractId: String) {
        computeRemainingTime(contractId)
        viewModelScope.task {
            request { getValidations(contractId) }
            success { _contractValidations.value = it }
        }
    }

    private fun performValidation(
        validationData: ValidationData,
        onSuccess: suspend () -> Unit = {},
        onError: suspend (Result.Error) -> Unit
    ) {
        // Loading is cleared on success or in notifyValidationError; during an automatic open-door
        // retry it stays set across both attempts.
        mutableLoading.value = true
        viewModelScope.task {
            request { validate(validationData, resources.getBoolean(R.bool.has_offline_validation)) }
            success {
                // Success reloads the contract's history and remaining time before the caller's
                // onSuccess runs.
                fetchValidations(validationData.contractId)
                mutableLoading.value = false
                onSuccess()
            }
            error { onError(it) }
        }
    }

    private fun notifyTransferValidationError(error: Result.Error, validationHandler: () -> Unit) {
        notifyValidationError(error, validationHandler)
    }

    /**
     * Same reporting as the transfer path, plus a one-shot event with the validation error code
     * when one is available.
     */
    private fun notifyOpenDoorValidationError(error: Result.Error, action: () -> Unit) {
        notifyValidationError(error, action)
        (error.exception as? ValidationException)?.let {
            _openDoorValidationFailed.value = Event(it.code)
        }
    }

    /**
     * Hands the retry lambda to processServerError, with a fallback that shows the error
     * description as a dismissable error.
     */
    private fun notifyValidationError(error: Result.Error, validationHandler: () -> Unit) {
        mutableLoading.value = false
        retryValidationCount = 0
        processServerError(error, validationHandler) { errorDescription ->
            setDismissableError(errorDescription)
        }
    }

    // region Transfer validation

    fun performTransferValidation(validationData: ValidationData) {
        // Transfers are never retried automatically; the error is reported with a handler that
        // re-runs the same request.
        performValidation(
            validationData = validationData,
            onError = { notifyTransferValidationError(it) { performTransferValidation(validationData) } }
        )
    }

    // endregion

    // region Open door validation

    fun performOpenDoorValidation(validationData: ValidationData) {
        performValidation(
            validationData = validationData,
            onSuccess = {
                retryValidationCount = 0
                monitorValidation(validationData)
            },
            onError = {
                val resetAndRetry = { retryValidationCount = 0; performOpenDoorValidation(validationData) }
                when {
                    // Trace with MAX_VALIDATION_RETRY = 1: the first failure sees 0 < 1, raises
                    // the count to 1 and asks whether to retry; a second failure sees 1 < 1 as
                    // false and reports the error.
                    retryValidationCount < MAX_VALIDATION_RETRY -> {
                        retryValidationCount++
                        onOpenDoorValidationFailed(validationData, it, resetAndRetry)
                    }
                    else -> notifyOpenDoorValidationError(it, resetAndRetry)
                }
            }
        )
    }

    private suspend fun onOpenDoorValidationFailed(
        request: ValidationData,
        error: Result.Error,
        action: () -> Unit
    ) {
        // A Success result re-runs the validation with the returned data instead of the original
        // request; an Error reports the original failure, not the retry check's error.
        val result = shouldRetryWhenFailed(request)
        if (result is Result.Success) {
            performOpenDoorValidation(result.data)
        } else if (result is Result.Error) {
            notifyOpenDoorValidationError(error, action)
        }
    }

    private fun monitorValidation(request: ValidationData) {
        // Only requests that carry a gateId are reported to onValidationSucceed.
        request.gateId?.let {
            onValidationSucceed(request)
        }
    }

    // endregion

    // Status changes are ignored on this screen
    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
    }

    fun doRequestValidation(isOnline: Boolean, offlineAllowed: Boolean, contract: ValidationContract) {
        // Without a user id nothing is requested.
        val userId = userId ?: return
        viewModelScope.launch {
            validationDelegate.requestValidation(userId, isOnline, offlineAllowed, contract)
        }
    }

    private fun computeRemainingTime(id: String) {
        viewModelScope.task {
            request { remainingTime(id) }
            success { remainingTime ->
                _ongoingTickets.value?.firstOrNull {
                    it.id == id
                }?.let { currentContract ->
                    currentContract.remainingTime.set(remainingTime)
                    setTimer(currentContract)
                }
            }
        }
    }

    fun requestViewProof(contractId: String) {
        viewModelScope.task {
            request { proofView(contractId) }
            success {
                _validationProof.value = Event(it)
            }
        }
    }

    private fun setTimer(contract: OngoingContractItem) {
        timer?.cancel()
        // The value is in seconds; for example 90 gives a 90000 ms timer that ticks every 1000 ms.
        val timeToTrackInSeconds = contract.remainingTime.get()
        // A remaining time of zero or less means the contract has expired, so the list is reloaded
        // instead of starting a timer.
        if (timeToTrackInSeconds <= 0) {
            fetchOngoingTickets()
            return
        }
        timer = object : CountDownTimer(timeToTrackInSeconds * 1000, 1000) {
            override fun onFinish() {
                fetchOngoingTickets()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Decrements the stored seconds by one per tick instead of deriving them from
                // millisUntilFinished, clamped so the value never goes below zero.
                val newValue = contract.remainingTime.get() - 1
                contract.remainingTime.set(newValue.coerceAtLeast(0))
            }
        }
        timer?.start()
    }

    fun onScanResult(scannedQRCode: QrCodeResult, isOpenDoor: Boolean) {
        viewModelScope.launch {
            onQRCodeResult(scannedQRCode, isOpenDoor)
        }
    }

    companion object {
        /**
         * Allows exactly one automatic retry of an open-door validation.
         */
        const val MAX_VALIDATION_RETRY = 1
    }
}
