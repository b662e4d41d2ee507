/*
 * Builds GetContractsUseCase from the app's Android resources and the TicketRepository, both taken
 * from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.contracts.GetContractsUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetContractsUseCaseFactory : (Scope, ParametersHolder) -> GetContractsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = GetContractsUseCase(
        scope.androidContext().resources,
        scope.get<TicketRepository>()
    )
}
