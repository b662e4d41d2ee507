/*
 * Increment callback that casts the held item to BuyItemWithPrice, which throws otherwise, and
 * passes it to onQuantityMore.
 */
package com.calberio.android.eticketing.ui.buys

internal class ProductsListQuantityMore(
    private val listener: BuyTicketClickListener,
    private val item: BuyItem
) : () -> Unit {
    override fun invoke() {
        listener.onQuantityMore(item as BuyItem.BuyItemWithPrice)
    }
}
