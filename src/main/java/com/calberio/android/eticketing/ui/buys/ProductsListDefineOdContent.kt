/*
 * Composable slot content that shows a DefineODButton, whose click builds a
 * ProductsListDefineOdAction for the same listener and item.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.runtime.Composable

internal class ProductsListDefineOdContent(
    private val listener: BuyTicketClickListener,
    private val item: BuyItem
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DefineODButton(onClick = ProductsListDefineOdAction(listener, item))
    }
}
