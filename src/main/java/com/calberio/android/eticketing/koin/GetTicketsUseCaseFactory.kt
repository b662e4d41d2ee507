/*
 * Provides the core GetTicketsUseCase contract by returning a CoreGetTicketsUseCase built from a
 * dependency resolved in the scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.CoreGetTicketsUseCase
import com.calberio.core.domain.GetTicketsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because the declared return type is the interface, callers see only GetTicketsUseCase.
 */
internal object GetTicketsUseCaseFactory : (Scope, ParametersHolder) -> GetTicketsUseCase {
  override fun invoke(scope: Scope, params: ParametersHolder): GetTicketsUseCase {
    return CoreGetTicketsUseCase(scope.get())
  }
}
