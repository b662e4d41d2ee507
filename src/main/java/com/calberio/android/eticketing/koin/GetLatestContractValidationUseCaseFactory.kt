/*
 * Supplies GetLatestContractValidationUseCase to Koin, constructing it with the TicketRepository
 * resolved from the calling scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetLatestContractValidationUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetLatestContractValidationUseCaseFactory : (Scope, ParametersHolder) -> GetLatestContractValidationUseCase {
    /**
     * Resolution fails with a Koin exception if no TicketRepository definition is visible from
     * this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetLatestContractValidationUseCase(scope.get<TicketRepository>())
}
