/*
 * Shows the wallet contracts in a horizontal pager whose page count follows the list and whose
 * pages are keyed by contract id. Each page renders a ContractCard with the shared resources and
 * the same buy callback.
 */
package com.calberio.android.eticketing.components

import android.content.res.Resources
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.contract.WalletContractItem

/**
 * The wallet's contracts, one card a page, the next card showing at the edge; a tap on a card
 * gives its contract to [onBuyContractAction].
 */
@Composable
fun ContractsPager(
    contracts: List<WalletContractItem>,
    res: Resources,
    modifier: Modifier = Modifier,
    onBuyContractAction: (WalletContractItem) -> Unit
) {
    // The page count is read from the list through a lambda, and an empty list gives zero pages,
    // so nothing is shown.
    val state = rememberPagerState { contracts.size }
    // Keying pages by contract id keeps a card's page state with its contract when the list
    // changes order. Ids must be unique across the list, because lazy layouts reject duplicate
    // keys.
    HorizontalPager(
        state = state,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.viewpager_current_item_horizontal_margin)),
        key = { contracts[it].id }
    ) { page ->
        ContractCard(item = contracts[page], resources = res, onClick = onBuyContractAction)
    }
}
