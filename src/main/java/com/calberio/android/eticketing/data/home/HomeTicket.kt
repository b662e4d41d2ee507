package com.calberio.android.eticketing.data.home

import com.calberio.core.feature.home.HomeItem

data class HomeTicket(
    val id: String,
    val label: String,
    val howMany: Int,
    val qrCode: String?,
    override val cardOptions: CardOptions? = null
) : HomeItem(), HomeItem.Card {
    /**
     * Identity uses the id; content compares label, howMany, qrCode and cardOptions, so changing
     * any of those counts as a change.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is HomeTicket && id == newItem.id
    }

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        return newItem is HomeTicket &&
                label == newItem.label && cardOptions == newItem.cardOptions &&
                howMany == newItem.howMany && qrCode == newItem.qrCode
    }
}
