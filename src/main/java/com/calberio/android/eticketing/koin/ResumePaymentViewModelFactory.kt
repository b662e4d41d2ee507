/*
 * Builds a ResumePaymentViewModel for Koin from the state delegate, the billing address use case
 * and resources from the Koin Android context, plus an optional LyraSDK.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetBillingAddressUseCase
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.resumes.ResumePaymentViewModel
import com.calberio.feature.interop.lyra.LyraSDK
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ResumePaymentViewModelFactory : Function2<Scope, ParametersHolder, ResumePaymentViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): ResumePaymentViewModel {
    val ticketingStateDelegate: TicketingStateDelegate = scope.get()
    val resources = scope.androidContext().resources
    val getBillingAddressUseCase: GetBillingAddressUseCase = scope.get()
    // getOrNull gives null when no LyraSDK definition is registered, so creation still succeeds
    // and the view model receives null.
    val lyraSdk: LyraSDK? = scope.getOrNull()
    return ResumePaymentViewModel(
      ticketingStateDelegate,
      getBillingAddressUseCase,
      resources,
      lyraSdk
    )
  }
}
