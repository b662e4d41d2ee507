/*
 * Builds a PortfolioViewModel for Koin from nine scope definitions, including Context and
 * Resources, without reading the request parameters. Each lookup uses get(), so a missing
 * definition stops creation. A new view model is constructed on every call to invoke.
 */
package com.calberio.android.eticketing.koin

import android.content.Context
import android.content.res.Resources
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.ValidateContractUseCase
import com.calberio.android.eticketing.domain.contracts.GetContractsUseCase
import com.calberio.android.eticketing.domain.profile.GetCurrentTicketingProfileNameUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.common.contracts.ContractDelegate
import com.calberio.android.eticketing.ui.portfolio.PortfolioViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PortfolioViewModelFactory : Function2<Scope, ParametersHolder, PortfolioViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): PortfolioViewModel {
    val context: Context = scope.get()
    val ticketingStateDelegate: TicketingStateDelegate = scope.get()
    val validationDelegate: ValidationDelegate = scope.get()
    val contractDelegate: ContractDelegate = scope.get()
    val getContractsUseCase: GetContractsUseCase = scope.get()
    val getCurrentTicketingProfileNameUseCase: GetCurrentTicketingProfileNameUseCase = scope.get()
    val getOngoingTicketsViewUseCase: GetOngoingTicketsViewUseCase = scope.get()
    // Resources is bound separately from Context in the scope, so both definitions must exist for
    // this factory to succeed.
    val resources: Resources = scope.get()
    val validateContractUseCase: ValidateContractUseCase = scope.get()
    // Constructor order differs from resolution: validateContractUseCase is resolved after
    // resources but passed before it, with resources last.
    return PortfolioViewModel(
      context, ticketingStateDelegate, validationDelegate, contractDelegate,
      getContractsUseCase, getCurrentTicketingProfileNameUseCase, getOngoingTicketsViewUseCase, validateContractUseCase,
      resources,
    )
  }
}
