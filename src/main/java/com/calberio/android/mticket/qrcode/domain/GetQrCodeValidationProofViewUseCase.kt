/*
 * Builds the proof view for a past validation from history. It always succeeds, launching
 * ValidationProofActivity with the same argument keys as the ongoing-contract use case, filled
 * from the HistoryItem's name, validation id, time, end and stored proof.
 */
package com.calberio.android.mticket.qrcode.domain

import com.calberio.android.eticketing.domain.GetValidationProofViewUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.android.mticket.qrcode.ui.ValidationProofActivity
import com.calberio.core.utilities.result.Result

class GetQrCodeValidationProofViewUseCase : GetValidationProofViewUseCase() {

    override suspend fun invoke(validation: HistoryItem.Validation): Result<OngoingView> {
        return OngoingView.ActivityOngoing(ValidationProofActivity::class.java).apply {
                args.apply {
                    putString("INTENT_PRODUCT_NAME", validation.name)
                    putString("INTENT_CONTRACT_ID", validation.contractValidationId)
                    putLong("INTENT_START_VALIDATION", validation.time.time)
                    putLong("INTENT_END_VALIDATION", validation.end.time)
                    // The stored proof is passed as the QR code as it is; no refresh happens here.
                    putString("INTENT_QR_CODE", validation.proof)
                }
            }.let { Result.Success(it) }
    }
}
