/*
 * Selection callback that drops the item it receives and reports the captured item to
 * onShowDescription.
 */
package com.calberio.android.eticketing.ui.buys

internal class ProductsListDescriptionSelect(
    private val listener: BuyTicketClickListener,
    private val item: BuyItem
) : (BuyItem) -> Unit {
    override fun invoke(it: BuyItem) {
        listener.onShowDescription(item)
    }
}
