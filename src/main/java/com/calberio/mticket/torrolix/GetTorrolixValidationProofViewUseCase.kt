/*
 * Builds the proof view for a validation history item. It fetches the latest validation for the
 * item's contract through getLatestValidation. On success, it returns an activity view for
 * TicketPresentationActivity with that validation's QR code under "token". Errors pass through
 * unchanged.
 */
package com.calberio.mticket.torrolix

import com.calberio.android.eticketing.domain.GetValidationProofViewUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.core.utilities.result.Result

import fr.torrolix.mticketsdk.ui.TicketPresentationActivity

class GetTorrolixValidationProofViewUseCase(
   private val repo: TicketRepository,
) : GetValidationProofViewUseCase() {
   override suspend fun invoke(validation: HistoryItem.Validation): Result<OngoingView> {
      // Only the item's contractId is used, so the proof shown is the contract's latest
      // validation, which need not be the given item.
      return when (val e = repo.getLatestValidation(validation.contractId)) {
         is Result.Error -> e
         is Result.Success -> {
            val validationHistoryItem = e.data
            Result.Success(OngoingView.ActivityOngoing(TicketPresentationActivity::class.java).apply {
               args.putString("token", validationHistoryItem.qrCode)
            })
         }
      }
   }
}
