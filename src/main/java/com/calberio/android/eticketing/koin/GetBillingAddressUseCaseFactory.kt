/*
 * Builds a GetBillingAddressUseCase whose repo is resolved from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetBillingAddressUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBillingAddressUseCaseFactory : (Scope, ParametersHolder) -> GetBillingAddressUseCase {
  /**
   * scope.get() takes the requested type from the repo parameter's declared type; params are
   * ignored.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): GetBillingAddressUseCase =
    GetBillingAddressUseCase(repo = scope.get())
}
