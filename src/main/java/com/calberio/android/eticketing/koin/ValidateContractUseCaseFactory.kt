/*
 * Builds a ValidateContractUseCase around one dependency resolved from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.ValidateContractUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateContractUseCaseFactory :
  (Scope, ParametersHolder) -> ValidateContractUseCase {
  /**
   * The caller's params are ignored, and each call makes a fresh instance.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): ValidateContractUseCase =
    ValidateContractUseCase(scope.get())
}
