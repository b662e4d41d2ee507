/*
 * Renders the contracts pager from one hard-coded contract, so it can be seen without a real data
 * source.
 */
package com.calberio.android.eticketing.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.calberio.android.eticketing.data.contract.WalletContractItem

object ContractsPagerComposables {
    @Composable
    fun Preview() {
        val res = LocalContext.current.resources
        val contracts = listOf(WalletContractItem.Contract("1", "Ticket 1h", "", 2, null, true))
        // The empty buy callback means the buy action does nothing here.
        ContractsPager(contracts = contracts, res = res, onBuyContractAction = {})
    }
}
