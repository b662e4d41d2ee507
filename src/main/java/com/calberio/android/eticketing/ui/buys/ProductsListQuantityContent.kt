/*
 * Composable slot content that shows BuyItemQuantityContent for a priced item and wires its plus
 * and minus actions to listener callbacks bound to the same item.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.runtime.Composable

internal class ProductsListQuantityContent(
    private val item: BuyItem,
    private val listener: BuyTicketClickListener
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The cast throws ClassCastException unless the item is a BuyItemWithPrice.
        BuyItemQuantityContent(
            item as BuyItem.BuyItemWithPrice,
            onQuantityMore = ProductsListQuantityMore(listener, item),
            onQuantityLess = ProductsListQuantityLess(listener, item)
        )
    }
}
