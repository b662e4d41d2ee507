/*
 * Creates a GetHomeTicketsUseCase and passes it one dependency resolved from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetHomeTicketsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetHomeTicketsUseCaseFactory : (Scope, ParametersHolder) -> GetHomeTicketsUseCase {
  override fun invoke(scope: Scope, params: ParametersHolder): GetHomeTicketsUseCase {
    // The type of the single constructor argument decides what scope.get() looks up.
    return GetHomeTicketsUseCase(scope.get())
  }
}
