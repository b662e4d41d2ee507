/*
 * Creates GetProductsUseCase for injection, wiring in the TicketRepository taken from the Koin
 * scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetProductsUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetProductsUseCaseFactory : (Scope, ParametersHolder) -> GetProductsUseCase {
    /**
     * Koin throws here if the scope cannot resolve a TicketRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetProductsUseCase(scope.get<TicketRepository>())
}
