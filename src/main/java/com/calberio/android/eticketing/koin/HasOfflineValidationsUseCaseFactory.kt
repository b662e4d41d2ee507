/*
 * Builds a HasOfflineValidationsUseCase around one dependency fetched from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.HasOfflineValidationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HasOfflineValidationsUseCaseFactory :
  (Scope, ParametersHolder) -> HasOfflineValidationsUseCase {
  /**
   * Nothing is cached here, so each invocation constructs a fresh instance.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): HasOfflineValidationsUseCase =
    HasOfflineValidationsUseCase(scope.get())
}
