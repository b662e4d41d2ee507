/*
 * Declares the validation operations (handling a scanned QR code, requesting a validation, opening
 * a door, performing a validation) and exposes a validation state that observers read as LiveData.
 */
package com.calberio.android.eticketing.domain.validations

import androidx.lifecycle.LiveData
import com.calberio.android.eticketing.data.ValidationContract
import com.calberio.core.feature.recognizer.QrCodeResult
import com.calberio.sdk.result.Event

interface ValidationDelegate {

    /**
     * The state type is nested in DefaultValidationDelegate, so this interface depends on that
     * implementation class.
     */
    val validationState: LiveData<Event<DefaultValidationDelegate.ValidationState>>
    val validationContract: ValidationContract?

    suspend fun onQRCodeResult(scannedQrCode: QrCodeResult, isOpenDoor: Boolean = false)
    suspend fun requestValidation(
        userId: Int,
        isOnline: Boolean,
        offlineAllowed: Boolean,
        item: ValidationContract?
    )

    fun requestOpenDoor(item: ValidationContract)

    suspend fun performValidation(data: String)

}
