/*
 * Builds GetUserStatusFlowUseCase from the scope's TicketRepository, and
 * TicketingStateDelegateFactory in turn resolves this use case from Koin.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetUserStatusFlowUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetUserStatusFlowUseCaseFactory : (Scope, ParametersHolder) -> GetUserStatusFlowUseCase  {
    /**
     * A new use case is made on each call around the resolved repository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetUserStatusFlowUseCase(scope.get<TicketRepository>())
}
