/*
 * Builds the state for a screen that shows a ticket's QR code proof. At construction it reads the
 * contract id, product name, validity dates and an initial QR payload from the saved state,
 * publishes a QrCodeContract, and renders the payload as a square bitmap. While the contract is
 * still valid, a coroutine flips its expired flag when the end date passes. If a positive refresh
 * rate is configured, a Timer repeatedly asks RefreshQrCodeUseCase for a new payload and renders
 * it again; onCleared cancels that timer.
 */
package com.calberio.android.mticket.qrcode.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.TypedValue
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calberio.android.mticket.qrcode.R
import com.calberio.android.mticket.qrcode.domain.RefreshQrCodeUseCase
import com.calberio.core.util.coroutines.task
import com.calberio.log.Timber
import com.`is`.android.sharedextensions.toString
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.glxn.qrgen.android.QRCode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ValidationProofViewModel(private val context: Context, private val stateHandler: SavedStateHandle) : ViewModel(), KoinComponent {

    private val getQrCode: RefreshQrCodeUseCase by inject()

    private var latestValidationId: String? = null

    private val _qrCodeObject: MutableLiveData<Bitmap> = MutableLiveData()

    private val _contract: MutableLiveData<QrCodeContract> = MutableLiveData()

    private val _working: MutableLiveData<Boolean> = MutableLiveData()


    val qrCodeObject: LiveData<Bitmap> = _qrCodeObject

    val contract: LiveData<QrCodeContract> = _contract

    val working: LiveData<Boolean> = _working

    /**
     * Falls back to an empty id when the key is absent; the same id is shown in the contract and
     * sent with every refresh request.
     */
    private val validationId: String = stateHandler.get<String>("INTENT_CONTRACT_ID").orEmpty()

    /**
     * Lazy, so 30 mm is converted to pixels using the display metrics on the first render; at an
     * xdpi of 160, 30 * 160 / 25.4 ≈ 188.97 gives 188 px.
     */
    private val imgSize: Int by lazy {
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_MM, QR_CODE_SIZE,
            context.resources.displayMetrics
        ).toInt()
    }

    private var timer: Timer? = null

    init {
        bindContract()
    }

    private fun bindContract() {

        val dateFormat = context.getString(R.string.date_format_ymd)
        val hourFormat = context.getString(R.string.date_time_hour_format)
        val dateHourFormat =
            context.getString(R.string.mticket_qrcode_date_format, dateFormat, hourFormat)

        val startDate = stateHandler.get<Long>("INTENT_START_VALIDATION")?.let { Date(it) }
        val startValidity = startDate?.toString(dateHourFormat).orEmpty()

        // A missing end date falls back to the current time.
        val endDate = stateHandler.get<Long>("INTENT_END_VALIDATION")?.let { Date(it) } ?: Date()
        val isExpired = Date().after(endDate)
        val endValidity = endDate.toString(dateHourFormat)

        val contract = QrCodeContract(
            validationId = validationId,
            name = stateHandler.get<String>("INTENT_PRODUCT_NAME").orEmpty(),
            endDate = endValidity,
            isExpired = ObservableBoolean(isExpired),
            startDate = startValidity

        )

        // The watcher is only started for contracts that are not already expired.
        if (!isExpired) setupExpiredWatcher(endDate)

        _contract.value = contract

        generateQrCode(stateHandler.get<String>("INTENT_QR_CODE").orEmpty())

        setUpTimer()
    }

    override fun onCleared() {
        super.onCleared()
        timer?.cancel()
    }

    private fun setupExpiredWatcher(endDate: Date) {
        viewModelScope.launch(Dispatchers.IO) {
            // This is the remaining validity in milliseconds; an end date 90 s away delays 90000
            // ms. The ObservableBoolean then notifies bound views.
            val endValidityMillis = endDate.time - Date().time

            if (endValidityMillis > 0) {
                delay(endValidityMillis)
            }

            _contract.value?.isExpired?.set(true)
        }
    }

    private fun setUpTimer() {
        val refreshTimeMinutes =
            context.resources.getInteger(R.integer.mticket_qrcode_refresh_qrcode_rate)

        // A rate of zero or less disables periodic refresh entirely.
        if (refreshTimeMinutes <= 0) {
            return
        }

        timer = Timer().apply {
            // The first run comes after 1 ms, then one every rate minutes; a rate of 5 gives
            // 300000 ms. The runs happen on the Timer's own thread.
            scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    refreshQrCode()
                }
            }, 1L, refreshTimeMinutes * 60_000L)
        }
    }

    private fun refreshQrCode() {
        // The task toggles _working while the request runs, and a successful response re-renders
        // the returned payload.
        viewModelScope.task<com.calberio.android.mticket.qrcode.data.RefreshQrCode>(
            loading = _working
        ) {
            request {
                getQrCode(validationId = validationId)
            }

            success { contract ->
                generateQrCode(contract.qrCode)
            }
        }
    }

    private fun generateQrCode(qrCode: String) {
        // An empty payload keeps whatever bitmap is already published.
        if (qrCode.isEmpty()) return

        try {
            _qrCodeObject.value =
                QRCode.from(qrCode).withSize(imgSize, imgSize).bitmap()
        } catch (e: Exception) {
            // Encoding failures are only logged, so the previous bitmap stays visible.
            Timber.e(e, "Failed to generate the QR Code")
        }
    }

    companion object {
        const val QR_CODE_SIZE = 30f
    }
}
