/*
 * Creates GetContractValidationsHistoryUseCase for dependency injection, passing the scope's
 * TicketRepository as its only constructor argument.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetContractValidationsHistoryUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This function type has the same shape as a Koin definition, so the object itself can be passed
 * where a definition is expected.
 */
object GetContractValidationsHistoryUseCaseFactory : (Scope, ParametersHolder) -> GetContractValidationsHistoryUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetContractValidationsHistoryUseCase(scope.get<TicketRepository>())
}
