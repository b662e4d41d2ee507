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
     * Identity and content use the same rule; id, howMany and qrCode are ignored, so changing only
     * those counts as no change.
     */
    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is HomeTicket &&
                label == newItem.label && cardOptions == newItem.cardOptions
    }

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        return newItem is HomeTicket &&
                label == newItem.label && cardOptions == newItem.cardOptions
    }
}
