/*
 * Builds a RequestBasketPriceUseCase from one dependency resolved in the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.RequestBasketPriceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestBasketPriceUseCaseFactory : (Scope, ParametersHolder) -> RequestBasketPriceUseCase {
  /**
   * If that dependency has no binding, scope.get throws.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): RequestBasketPriceUseCase =
    RequestBasketPriceUseCase(scope.get())
}
