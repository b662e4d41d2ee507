/*
 * Reads a BuyItem from saved state under "buy_item" and exposes it through a state flow, flagging
 * an error when none was saved.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class ProductDetailViewModel(val handle: SavedStateHandle) : ViewModel() {

    val buyItem = handle.get<BuyItem>("buy_item")

    val state = MutableStateFlow(ProductDetailsState())

    /**
     * Replaces the default state during construction; loading stays false in both branches.
     */
    init {
        state.value = if (buyItem != null) {
            ProductDetailsState(buyItem)
        } else ProductDetailsState(error = true)
    }

    data class ProductDetailsState(
        val buyItem: BuyItem? = null,
        val loading: Boolean = false,
        val error: Boolean = false
    )
}
