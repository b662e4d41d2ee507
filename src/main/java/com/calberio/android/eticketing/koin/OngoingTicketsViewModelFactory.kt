/*
 * Builds an OngoingTicketsViewModel for Koin entirely from scope definitions; the request
 * parameters are not read, so no SavedStateHandle is needed. Every dependency, including
 * Resources, is resolved with get(), so creation fails if any of them has no definition.
 */
package com.calberio.android.eticketing.koin

import android.content.res.Resources
import com.calberio.android.eticketing.domain.GetActiveContractsUseCase
import com.calberio.android.eticketing.domain.GetContractValidationsHistoryUseCase
import com.calberio.android.eticketing.domain.GetOngoingContractProofViewUseCase
import com.calberio.android.eticketing.domain.MakeTransferUseCase
import com.calberio.android.eticketing.domain.contracts.GetContractRemainingTimeUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.common.contracts.ContractDelegate
import com.calberio.android.eticketing.ui.ongoing.OngoingTicketsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OngoingTicketsViewModelFactory : Function2<Scope, ParametersHolder, OngoingTicketsViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): OngoingTicketsViewModel {
    val getActiveContractsUseCase: GetActiveContractsUseCase = scope.get()
    val ticketingStateDelegate: TicketingStateDelegate = scope.get()
    val validationDelegate: ValidationDelegate = scope.get()
    val contractDelegate: ContractDelegate = scope.get()
    val getContractValidationsHistoryUseCase: GetContractValidationsHistoryUseCase = scope.get()
    val getContractRemainingTimeUseCase: GetContractRemainingTimeUseCase = scope.get()
    val getOngoingContractProofViewUseCase: GetOngoingContractProofViewUseCase = scope.get()
    val makeTransferUseCase: MakeTransferUseCase = scope.get()
    // Resources is looked up as its own definition here, not taken from androidContext() as in the
    // home and payment factories, so a Resources binding must be registered in the scope.
    val resources: Resources = scope.get()
    // Arguments are positional: contractDelegate goes third and validationDelegate fourth, the
    // reverse of the resolution order above.
    return OngoingTicketsViewModel(
      getActiveContractsUseCase, ticketingStateDelegate, contractDelegate, validationDelegate,
      getContractValidationsHistoryUseCase, getContractRemainingTimeUseCase, getOngoingContractProofViewUseCase, makeTransferUseCase, resources,
    )
  }
}
