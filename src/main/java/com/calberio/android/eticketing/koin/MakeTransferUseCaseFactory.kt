/*
 * Constructs a MakeTransferUseCase with its repository resolved from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.MakeTransferUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MakeTransferUseCaseFactory : (Scope, ParametersHolder) -> MakeTransferUseCase {
  /**
   * Each call builds a new use case, and params are unused.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): MakeTransferUseCase =
    MakeTransferUseCase(
      repository = scope.get()
    )
}
