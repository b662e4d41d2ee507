/*
 * Builds an IsUserConnectedUseCase whose tokenRepository comes from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.IsUserConnectedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsUserConnectedUseCaseFactory : (Scope, ParametersHolder) -> IsUserConnectedUseCase {
  /**
   * The declared type of the named argument decides which binding scope.get() resolves.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): IsUserConnectedUseCase =
    IsUserConnectedUseCase(tokenRepository = scope.get())
}
