/*
 * Supplies Koin with GetContractRemainingTimeUseCase instances, each built around the
 * TicketRepository found in the requesting scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.contracts.GetContractRemainingTimeUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetContractRemainingTimeUseCaseFactory : (Scope, ParametersHolder) -> GetContractRemainingTimeUseCase {
    /**
     * Every invoke builds a new use case, and the Koin registration decides whether that instance
     * is then shared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetContractRemainingTimeUseCase(scope.get<TicketRepository>())
}
