/*
 * Builds the ongoing view for a contract. It asks the repository for the latest validation. On
 * success, it returns an activity view for TicketPresentationActivity whose "token" arg holds that
 * validation's QR code. A repository error is returned unchanged.
 */
package com.calberio.mticket.torrolix

import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.OngoingView
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

import fr.torrolix.mticketsdk.ui.TicketPresentationActivity

class GetTorrolixOngoingTicketView(
   private val repo: TicketRepository,
) : GetOngoingContractProofViewUseCase() {
   override suspend fun invoke(contractId: String): Result<OngoingView> {
      return when (val e = repo.retriveLatestValidation(contractId)) {
         is Result.Error -> e
         is Result.Success -> {
            val validationHistoryItem = e.data
            Result.Success(OngoingView.ActivityOngoing(TicketPresentationActivity::class.java).apply {
               // apply fills the args before wrapping, so the activity receives the QR code as its
               // token.
               args.putString("token", validationHistoryItem.qrCode)
            })
         }
      }
   }
}
