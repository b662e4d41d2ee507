/*
 * Callback that writes false into the shared shouldAnimate state, which makes every composable
 * reading that state recompose.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.runtime.MutableState

internal class ProductsListResetAnimation(
    private val shouldAnimate: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        shouldAnimate.value = false
    }
}
