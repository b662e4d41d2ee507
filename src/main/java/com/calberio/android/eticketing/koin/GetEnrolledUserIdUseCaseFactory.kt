/*
 * Builds a GetEnrolledUserIdUseCase with its repo taken from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetEnrolledUserIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetEnrolledUserIdUseCaseFactory :
  (Scope, ParametersHolder) -> GetEnrolledUserIdUseCase {
  /**
   * The repo type comes from the constructor parameter, and params are unused.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): GetEnrolledUserIdUseCase =
    GetEnrolledUserIdUseCase(repo = scope.get())
}
