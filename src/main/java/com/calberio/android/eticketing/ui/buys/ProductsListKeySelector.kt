/*
 * Stateless function that maps each BuyItem to its listId, used as an untyped key.
 */
package com.calberio.android.eticketing.ui.buys

internal object ProductsListKeySelector : (BuyItem) -> Any {
    override fun invoke(it: BuyItem): Any {
        return it.listId
    }
}
