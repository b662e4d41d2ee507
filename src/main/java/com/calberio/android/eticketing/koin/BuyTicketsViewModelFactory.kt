/*
 * Builds a BuyTicketsViewModel for Koin: the SavedStateHandle comes from the parameters supplied
 * when the view model is requested, and the six other collaborators are resolved from the scope by
 * type. The object is a plain Function2, so it can be handed to a Koin definition in place of a
 * lambda.
 */
package com.calberio.android.eticketing.koin

import androidx.lifecycle.SavedStateHandle
import com.calberio.android.eticketing.domain.GetProductsFiltersUseCase
import com.calberio.android.eticketing.domain.GetProductsUseCase
import com.calberio.android.eticketing.domain.RequestBasketPriceUseCase
import com.calberio.android.eticketing.domain.evidences.GetEvidencesUseCase
import com.calberio.android.eticketing.ui.buys.BuyTicketsViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.sdktagmanager.SDKTagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyTicketsViewModelFactory : Function2<Scope, ParametersHolder, BuyTicketsViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): BuyTicketsViewModel {
    // Throws DefinitionParameterException when no SavedStateHandle was passed
    val savedStateHandle: SavedStateHandle = params.get()
    val ticketingStateDelegate: TicketingStateDelegate = scope.get()
    val getProductsUseCase: GetProductsUseCase = scope.get()
    val getProductsFiltersUseCase: GetProductsFiltersUseCase = scope.get()
    val requestBasketPriceUseCase: RequestBasketPriceUseCase = scope.get()
    val tagManager: SDKTagManager = scope.get()
    val getEvidencesUseCase: GetEvidencesUseCase = scope.get()
    // Arguments are positional, so getEvidencesUseCase goes fourth even though it is resolved
    // last; any reordering here must follow the constructor's parameter order.
    return BuyTicketsViewModel(
      savedStateHandle,
      ticketingStateDelegate,
      getProductsUseCase,
      getEvidencesUseCase,
      getProductsFiltersUseCase,
      requestBasketPriceUseCase,
      tagManager
    )
  }
}
