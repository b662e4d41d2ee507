/*
 * Builds a GetAuthenticationUseCase by resolving its repository from the given Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetAuthenticationUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAuthenticationUseCaseFactory : (Scope, ParametersHolder) -> GetAuthenticationUseCase {
  /**
   * The lookup names TicketRepository explicitly, so scope.get throws if that type is not bound;
   * params are unused.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): GetAuthenticationUseCase =
    GetAuthenticationUseCase(repo = scope.get(TicketRepository::class))
}
