/*
 * Stores one composable lambda that parses HTML into a Spanned, wraps it with a no-op callback in
 * a CurrentTicket, and renders its ComposableItem with empty padding and a new NavigationFragment.
 */
package com.calberio.homearoundme.widgets.ticketing.ui

import android.text.Spanned
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.core.text.HtmlCompat
import com.ncapdevi.fragnav.NavigationFragment

// The composable lambda of the ticketing widget's preview (TicketingWidget.kt).
object `ComposableSingletons$TicketingWidgetKt` {
    /**
     * Because this is a var, reassigning it changes what getLambda_1 returns.
     */
    @JvmField
    var lambda_1: @Composable () -> Unit = {
        val spanned: Spanned = HtmlCompat.fromHtml("", 0, null, null)
        val notification = CurrentTicket(spanned, {})
        notification.ComposableItem(PaddingValues(), NavigationFragment())
    }

    internal fun getLambda_1(): @Composable () -> Unit {
        return lambda_1
    }
}
