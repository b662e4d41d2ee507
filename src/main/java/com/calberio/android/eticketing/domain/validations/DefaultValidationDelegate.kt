/*
 * Turns ticket validation and open-door requests into one-shot ValidationState events on LiveData,
 * and holds the chosen ticket contract between the request and the scan. requestValidation and
 * requestOpenDoor store the contract and emit a request naming the gesture type. The scan result
 * then comes back through onQRCodeResult, which routes the value to performValidation or
 * performOpenDoor. Those format the value with the matching gesture, parse it, build validation
 * data from the stored contract's id and quantity, and emit a success or an error. An error raised
 * through setValidationError also clears the stored contract, so a new request must come before
 * the next scan.
 */
package com.calberio.android.eticketing.domain.validations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.data.ValidationGesture
import com.calberio.android.eticketing.domain.HasOfflineValidationsUseCase
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.android.eticketing.ui.viewmodel.ValidationActParser
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.core.utilities.result.Result
import com.calberio.sdk.data.commons.NoPositionException
import com.calberio.sdk.result.Event
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.trackbuilder.extras

/**
 * As a data class, its equals, hashCode and copy use only the constructor properties, never the
 * mutable contract or state below.
 */
data class DefaultValidationDelegate(
    private val buildValidation: ProvideValidationDataUseCase,
    private val parse: ValidationActParser,
    val validationGesture: ValidationGesture,
    val openDoorGesture: ValidationGesture,
    private val hasOfflineValidations: HasOfflineValidationsUseCase,
    private val sdkTagManager: SDKTagManager,
) : ValidationDelegate {
    /**
     * Set by a request and read by the perform methods. Only setValidationError clears it, so a
     * successful validation leaves it set.
     */
    private var _validationContract: ValidationContract? = null
    override val validationContract: ValidationContract?
        get() = _validationContract

    /**
     * Each emission is a fresh ValidationState with a single field filled, so nothing from an
     * earlier state is carried over. Assigning value on LiveData must happen on the main thread.
     */
    private val _validationState = MutableLiveData<Event<ValidationState>>()
    override val validationState: LiveData<Event<ValidationState>>
        get() = _validationState

    data class ValidationState(
        val request: ValidationGesture.Type? = null,
        val validationSuccess: ValidationData? = null,
        val openDoorSuccess: ValidationData? = null,
        val error: EticketMessage? = null,
    )

    override suspend fun requestValidation(
        userId: Int,
        isOnline: Boolean,
        offlineAllowed: Boolean,
        item: ValidationContract?,
    ) {
        /**
         * The branch order matters. For example, with isOnline=false and offlineAllowed=true, the
         * lookup runs, and a Success(false) result reaches the else branch. When online, the
         * second branch short-circuits and no lookup is made.
         */
        when {
            !isOnline && !offlineAllowed ->
                _validationState.value = Event(
                    ValidationState(
                        error = EticketMessage(
                            message = R.string.mTicket_validation_offline_product_not_allowed_alert,
                        ),
                    )
                )
            // Offline validation is refused when the user already has offline validations or the check fails
            !isOnline && when (val result = hasOfflineValidations(userId)) {
                is Result.Error -> true
                is Result.Success -> result.data
            } -> _validationState.value = Event(
                ValidationState(
                    error = EticketMessage(
                        title = R.string.mTicket_validation_offline_forbidden_alert_title,
                        message = R.string.mTicket_validation_offline_forbidden_alert_message,
                    )
                )
            )
            else -> {
                // The item may be null, in which case a later scan returns early and emits
                // nothing.
                _validationContract = item
                _validationState.value = Event(ValidationState(request = validationGesture.type))
            }
        }
    }

    /**
     * There is no online or offline check here: the contract is always stored and an OPENDOOR
     * request is always emitted.
     */
    override fun requestOpenDoor(item: ValidationContract) {
        sdkTagManager.track {
            mixpanel(Events.TICKETING_OPEN_DOORS.value) {
                setExtras(
                    extras(
                        this,
                        Events.TICKET_NAME.value to item.name,
                        Events.TICKET_QUANTITY.value to item.quantity
                    )
                )
            }
        }

        _validationContract = item
        _validationState.value = Event(ValidationState(request = ValidationGesture.Type.OPENDOOR))
    }

    /**
     * With no stored contract, this returns silently and the UI gets no state at all.
     */
    override suspend fun performValidation(data: String) {
        val contract = _validationContract ?: return

        sdkTagManager.track(Events.TICKETING_CHECK.value) {
            mixpanel {
                setExtras(
                    extras(
                        this,
                        Events.TICKET_NAME.value to contract.name,
                        Events.TICKET_QUANTITY.value to contract.quantity
                    )
                )
            }
        }

        // The scanned text is first formatted by the validation gesture and then parsed; a failed
        // build is reported as the service error.
        buildValidation(
            contract.id,
            contract.quantity,
            parse(validationGesture.format(data))
        ).onSuccess { validationData ->
            _validationState.value =
                Event(ValidationState(validationSuccess = validationData))
        }.let { if (it is Result.Error) setValidationError() }
    }

    /**
     * Unlike performValidation, this sends no tracking event, and it treats a missing-position
     * failure on its own.
     */
    private suspend fun performOpenDoor(data: String) {
        val contract = _validationContract ?: return

        when (val result = buildValidation(
            contract.id,
            contract.quantity,
            parse(openDoorGesture.format(data))
        )) {
            is Result.Success -> _validationState.value =
                Event(ValidationState(openDoorSuccess = result.data))
            is Result.Error -> if (result.exception is NoPositionException) {
                // The contract is kept on this path because setValidationError is not called, so
                // another scan can reuse it.
                val message = EticketMessage(
                    title = R.string.mTicket_position_needed_title,
                    message = R.string.mTicket_position_needed_description,
                    buttonRes = R.string.close
                )
                _validationState.value =
                    Event(ValidationState(error = message))
            } else {
                setValidationError()
            }
        }
    }

    /**
     * With no message given, it falls back to the service-down text. It then drops the contract,
     * which forces a new request.
     */
    private fun setValidationError(message: EticketMessage? = null) {
        val eticketMessage = message ?: EticketMessage(message = R.string.mticket_service_down)
        _validationState.value =
            Event(ValidationState(error = eticketMessage))
        _validationContract = null
    }

    override suspend fun onQRCodeResult(scannedQrCode: QrCodeResult, isOpenDoor: Boolean) {
        // A cancelled scan emits nothing and keeps the contract.
        if (scannedQrCode.type == QrCodeResult.Type.CANCELLED) return

        // This check runs before the type checks, so a blank MISSING_PERMISSION result gets the
        // invalid-tag error and is not tracked.
        if (scannedQrCode.value.isNullOrBlank()) {
            setValidationError(EticketMessage(message = R.string.mTicket_error_tag_invalid))
            return
        }

        if (scannedQrCode.type == QrCodeResult.Type.QRCODE) {
            if (isOpenDoor) {
                // The non-null assertion relies on the blank check above.
                performOpenDoor(scannedQrCode.value!!)
            } else {
                performValidation(scannedQrCode.value!!)
            }
        } else if (scannedQrCode.type == QrCodeResult.Type.MISSING_PERMISSION) {
            // A missing permission is tracked first and then reported with the default
            // service-down error.
            sdkTagManager.track {
                mixpanel(Events.TICKETING_AUTHORIZATION.value) {
                    setExtras(
                        extras(
                            this,
                            Events.TICKET_NAME.value to scannedQrCode.value
                        )
                    )
                }
            }
            setValidationError()
        } else {
            // Any other scan type also ends in the default service-down error.
            setValidationError()
        }
    }
}
