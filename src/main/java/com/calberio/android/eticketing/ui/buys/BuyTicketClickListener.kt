/*
 * Callbacks for ticket list actions; the define and quantity callbacks accept only particular
 * BuyItem subtypes.
 */
package com.calberio.android.eticketing.ui.buys

interface BuyTicketClickListener {
    fun onShowDescription(item: BuyItem)
    fun onShowEvidences(item: BuyItem)
    fun onDefine(item: BuyItem.BuyItemOD)
    fun onQuantityLess(item: BuyItem.BuyItemWithPrice)
    fun onQuantityMore(item: BuyItem.BuyItemWithPrice)
    fun onPurchase()
}
