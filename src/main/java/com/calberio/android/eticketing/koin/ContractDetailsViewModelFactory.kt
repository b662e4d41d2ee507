/*
 * Builds a ContractDetailsViewModel for Koin from one SavedStateHandle taken from the request
 * parameters and collaborators resolved from the scope. All dependencies except the NFC one are
 * looked up with get(), so a missing definition for any of them stops creation.
 */
package com.calberio.android.eticketing.koin

import androidx.lifecycle.SavedStateHandle
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.ValidateContractUseCase
import com.calberio.android.eticketing.domain.contracts.GetContractsUseCase
import com.calberio.android.eticketing.domain.validations.ValidationDelegate
import com.calberio.android.eticketing.nfc.NfcSDK
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.home.ContractDetailsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContractDetailsViewModelFactory : Function2<Scope, ParametersHolder, ContractDetailsViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): ContractDetailsViewModel {
    val validationDelegate: ValidationDelegate = scope.get()
    // Throws DefinitionParameterException when no SavedStateHandle was passed
    val savedStateHandle: SavedStateHandle = params.get()
    val getContractsUseCase: GetContractsUseCase = scope.get()
    val ticketingStateDelegate: TicketingStateDelegate = scope.get()
    val validateContractUseCase: ValidateContractUseCase = scope.get()
    val getOngoingTicketsViewUseCase: GetOngoingTicketsViewUseCase = scope.get()
    // getOrNull yields null when no NfcSDK definition is registered, so creation still succeeds
    // without NFC and the view model receives null.
    val nfcSdk: NfcSDK? = scope.getOrNull()
    // Constructor order differs from the resolution order above: validationDelegate is resolved
    // first but passed second, after ticketingStateDelegate.
    return ContractDetailsViewModel(
      ticketingStateDelegate,
      validationDelegate,
      savedStateHandle,
      getContractsUseCase,
      validateContractUseCase,
      getOngoingTicketsViewUseCase,
      nfcSdk
    )
  }
}
