/*
 * Builds GetWalletContractsUseCase from a boolean resource and the TicketRepository, so contract
 * grouping is switched through app resources instead of code.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.domain.contracts.GetWalletContractsUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetWalletContractsUseCaseFactory : (Scope, ParametersHolder) -> GetWalletContractsUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        GetWalletContractsUseCase(
            scope.androidContext().resources.getBoolean(R.bool.eticketing_portfolio_contract_grouping),
            scope.get<TicketRepository>()
        )
}
