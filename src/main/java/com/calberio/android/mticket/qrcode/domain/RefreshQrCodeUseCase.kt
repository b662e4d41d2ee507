/*
 * Exposes QR refresh as a callable use case that hands the id straight to the Koin-injected
 * QrCodeRepository, which strips any network prefix from it.
 */
package com.calberio.android.mticket.qrcode.domain

import com.calberio.android.mticket.qrcode.data.RefreshQrCode
import com.calberio.android.mticket.qrcode.data.network.QrCodeRepository
import com.calberio.core.utilities.result.Result
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RefreshQrCodeUseCase : KoinComponent {

    private val repository: QrCodeRepository by inject()

    suspend operator fun invoke(validationId: String): Result<RefreshQrCode> =
        repository.refreshQrCode(validationId)
}
