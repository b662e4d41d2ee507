/*
 * Builds a ProductDetailViewModel from only the SavedStateHandle passed as a request parameter;
 * the scope is never read, so no definitions are needed.
 */
package com.calberio.android.eticketing.koin

import androidx.lifecycle.SavedStateHandle
import com.calberio.android.eticketing.ui.buys.ProductDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductDetailViewModelFactory : Function2<Scope, ParametersHolder, ProductDetailViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): ProductDetailViewModel {
    return ProductDetailViewModel(params.get<SavedStateHandle>())
  }
}
