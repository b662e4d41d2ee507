/*
 * Builds an UnRegisterTicketingUserUseCase with its repository resolved from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.UnRegisterTicketingUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UnRegisterTicketingUserUseCaseFactory :
  (Scope, ParametersHolder) -> UnRegisterTicketingUserUseCase {
  /**
   * The repository type comes from the named constructor parameter, and params are ignored.
   */
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): UnRegisterTicketingUserUseCase =
    UnRegisterTicketingUserUseCase(repository = scope.get())
}
