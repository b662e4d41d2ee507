/*
 * Click callback that casts the held item to BuyItemOD, which throws for any other kind, and
 * passes it to onDefine.
 */
package com.calberio.android.eticketing.ui.buys

internal class ProductsListDefineOdAction(
    private val listener: BuyTicketClickListener,
    private val item: BuyItem
) : () -> Unit {
    override fun invoke() {
        listener.onDefine(item as BuyItem.BuyItemOD)
    }
}
