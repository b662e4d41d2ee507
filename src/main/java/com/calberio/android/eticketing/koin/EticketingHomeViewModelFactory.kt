/*
 * Builds an EticketingHomeViewModel for Koin, resolving the context, state delegate, use cases and
 * tag manager from the scope and ignoring the request parameters. It also reads an
 * offline-validation flag from the app resources and passes it as the last constructor argument,
 * so the flag is fixed at the moment the view model is created.
 */
package com.calberio.android.eticketing.koin

import android.content.Context
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.domain.GetAuthenticationUseCase
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.domain.contracts.GetWalletContractsUseCase
import com.calberio.android.eticketing.domain.profile.GetCurrentTicketingProfileNameUseCase
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.home.EticketingHomeViewModel
import com.calberio.sdktagmanager.SDKTagManager
import com.`is`.android.sharedextensions.tryGetBoolean
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EticketingHomeViewModelFactory : Function2<Scope, ParametersHolder, EticketingHomeViewModel> {

  override fun invoke(scope: Scope, params: ParametersHolder): EticketingHomeViewModel {
    // This is the Context definition in the scope, while the resources below come from the Koin
    // Android context; the two are looked up separately.
    val context: Context = scope.get()
    val ticketingStateDelegate: TicketingStateDelegate = scope.get()
    val getWalletContractsUseCase: GetWalletContractsUseCase = scope.get()
    val getOngoingTicketsViewUseCase: GetOngoingTicketsViewUseCase = scope.get()
    val getCurrentTicketingProfileNameUseCase: GetCurrentTicketingProfileNameUseCase = scope.get()
    val tagManager: SDKTagManager = scope.get()
    val getAuthenticationUseCase: GetAuthenticationUseCase = scope.get()
    // androidContext() fails if Koin was started without an Android context.
    val resources = scope.androidContext().resources
    return EticketingHomeViewModel(
      context,
      ticketingStateDelegate,
      getWalletContractsUseCase,
      getAuthenticationUseCase,
      getCurrentTicketingProfileNameUseCase,
      getOngoingTicketsViewUseCase,
      tagManager,
      resources.tryGetBoolean(R.bool.has_offline_validation, false),
    )
  }
}
