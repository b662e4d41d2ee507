/*
 * Builds a GetActiveContractsUseCase for Koin, giving it the TicketRepository that the calling
 * scope resolves.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetActiveContractsUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetActiveContractsUseCaseFactory : (Scope, ParametersHolder) -> GetActiveContractsUseCase {
    /**
     * Koin throws if no TicketRepository definition is reachable from this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetActiveContractsUseCase(scope.get<TicketRepository>())
}
