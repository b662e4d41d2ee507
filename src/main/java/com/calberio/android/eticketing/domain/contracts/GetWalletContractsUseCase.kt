/*
 * Builds the wallet list from repository contracts. On success it groups them when the constructor
 * flag is set, maps each one to a wallet item and moves ongoing contracts to the front. An error
 * result is returned as is.
 */
package com.calberio.android.eticketing.domain.contracts

import com.calberio.android.eticketing.data.groupItems
import com.calberio.android.eticketing.data.contract.WalletContractItem
import com.calberio.android.eticketing.data.contract.toWalletContractItem
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class GetWalletContractsUseCase(
    private val groupingEnabled: Boolean,
    private val repo: TicketRepository
) {
    suspend operator fun invoke(refresh: Boolean): Result<List<WalletContractItem>> {
        return when (val result = repo.retrieveContracts(refresh)) {
            is Result.Success ->
                Result.Success(
                    result.data
                        .groupItems(groupingEnabled)
                        .map {
                            it.toWalletContractItem()
                        }
                        .sortedByDescending {
                            // True only for OngoingContract, so descending order lists those
                            // first, and the stable sort keeps the remaining order.
                            it is WalletContractItem.OngoingContract
                        }
                )
            is Result.Error -> result
        }
    }
}
