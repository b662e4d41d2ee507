/*
 * Produces GetContractsHistoryUseCase for Koin from the TicketRepository available in the current
 * scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.contracts.GetContractsHistoryUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetContractsHistoryUseCaseFactory : (Scope, ParametersHolder) -> GetContractsHistoryUseCase {
    /**
     * The repository is looked up on each call, so the use case gets whichever instance that scope
     * provides at the time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetContractsHistoryUseCase(scope.get<TicketRepository>())
}
