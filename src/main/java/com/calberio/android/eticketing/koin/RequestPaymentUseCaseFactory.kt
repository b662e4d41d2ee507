/*
 * Builds a RequestPaymentUseCase from one dependency resolved in the scope, ignoring params.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.RequestPaymentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RequestPaymentUseCaseFactory : (Scope, ParametersHolder) -> RequestPaymentUseCase {
  /**
   * Each call returns a new instance.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): RequestPaymentUseCase =
    RequestPaymentUseCase(scope.get())
}
