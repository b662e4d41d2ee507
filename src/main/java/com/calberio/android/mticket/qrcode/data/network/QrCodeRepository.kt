/*
 * Asks the Koin-injected remote data source for a fresh QR code, mapping a success to
 * RefreshQrCode and returning any error unchanged.
 */
package com.calberio.android.mticket.qrcode.data.network

import com.calberio.android.mticket.qrcode.data.RefreshQrCode
import com.calberio.android.mticket.qrcode.data.toRefreshQrCode
import com.calberio.core.utilities.result.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class QrCodeRepository : KoinComponent {

    private val remote: QrCodeRemoteDataSource by inject()

    suspend fun refreshQrCode(validationId: String): Result<RefreshQrCode> {
        // Validation id may have the format 'networkId-validationCode'
        // => we only need the validationCode
        val remoteValidationId = validationId.split("-").getOrNull(1) ?: validationId
        return when (val result = remote.refreshQrCode(remoteValidationId)) {
            is Result.Success -> Result.Success(result.data.toRefreshQrCode())
            is Result.Error -> result
        }
    }
}
