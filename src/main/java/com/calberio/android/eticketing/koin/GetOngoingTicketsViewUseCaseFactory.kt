/*
 * Gives Koin a GetOngoingTicketsViewUseCase, which is constructed without any dependencies.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetOngoingTicketsViewUseCaseFactory : (Scope, ParametersHolder) -> GetOngoingTicketsViewUseCase {
    /**
     * Each call creates a separate instance.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetOngoingTicketsViewUseCase()
}
