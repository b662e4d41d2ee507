/*
 * Decrement callback that casts the held item to BuyItemWithPrice, which throws otherwise, and
 * passes it to onQuantityLess.
 */
package com.calberio.android.eticketing.ui.buys

internal class ProductsListQuantityLess(
    private val listener: BuyTicketClickListener,
    private val item: BuyItem
) : () -> Unit {
    override fun invoke() {
        listener.onQuantityLess(item as BuyItem.BuyItemWithPrice)
    }
}
