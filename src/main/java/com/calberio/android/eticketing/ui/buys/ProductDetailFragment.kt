/*
 * Renders one catalogue item from ProductDetailViewModel's state flow. The view model's saved
 * state starts from this fragment's arguments. The screen only shows the item and offers no
 * actions.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.MTicketError
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.sdk.tools.Formats
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/**
 * A product of the catalogue (argument [ARG_BUY_ITEM]): its name, description, price and the
 * documents it asks for.
 */
class ProductDetailFragment : ComposeFragment(toolbarTitle = R.string.mticket_wallet_buy) {

    private val viewModel: ProductDetailViewModel by stateViewModel(state = { arguments ?: bundleOf() })

    @Composable
    override fun SetContent() {
        val state by viewModel.state.collectAsState()
        val item = state.buyItem
        // An error flag and a missing item show the same generic message, and nothing else is
        // drawn.
        if (state.error || item == null) {
            MTicketError(EticketMessage(), modifier = Modifier.fillMaxSize())
            return
        }
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = item.name, style = MaterialTheme.typography.h6)
            Text(text = item.description, style = MaterialTheme.typography.body1)
            // Only priced items show a price, formatted with its currency by Formats.formatPrice.
            if (item is BuyItem.BuyItemWithPrice) {
                Text(text = Formats.formatPrice(item.price.amount, item.price.currency, true), fontWeight = FontWeight.Bold)
            }
            // One line per required evidence, by name; an item that asks for none shows no list.
            item.requiredEvidences.forEach { Text(text = it.name, style = MaterialTheme.typography.body2) }
        }
    }

    companion object {
        /**
         * Key under which BuyTicketsFragment passes the chosen BuyItem.
         */
        const val ARG_BUY_ITEM = "buy_item"
    }
}
