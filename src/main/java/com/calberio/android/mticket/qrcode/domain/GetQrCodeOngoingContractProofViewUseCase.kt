/*
 * Builds the view for an ongoing contract. It loads the contract's latest validation from
 * TicketRepository and, on success, returns a launch of ValidationProofActivity whose args carry
 * the product label, validation id, start and end times, and QR code. Any other result becomes a
 * generic error.
 */
package com.calberio.android.mticket.qrcode.domain

import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.mticket.qrcode.ui.ValidationProofActivity
import com.calberio.core.utilities.result.Result

class GetQrCodeOngoingContractProofViewUseCase(private val repo: TicketRepository) :
    GetOngoingContractProofViewUseCase() {

    override suspend fun invoke(contractId: String): Result<OngoingView> {
        return when (val contract = repo.getLatestValidation(contractId)) {
            is Result.Success -> {
                OngoingView.ActivityOngoing(ValidationProofActivity::class.java).apply {
                    args.apply {
                        putString("INTENT_PRODUCT_NAME", contract.data.productLabel)
                        putString("INTENT_CONTRACT_ID", contract.data.contractValidationId)
                        // Both times are stored as Long values taken from .time, so they fit
                        // Bundle.putLong.
                        putLong("INTENT_START_VALIDATION", contract.data.validationTimestamp.time)
                        putLong("INTENT_END_VALIDATION", contract.data.endValidityDate.time)
                        putString("INTENT_QR_CODE", contract.data.qrCode)
                    }
                }.let { Result.Success(it) }
            }
            else -> Result.Error(Exception("Failed to retrieve contract"))
        }
    }
}
