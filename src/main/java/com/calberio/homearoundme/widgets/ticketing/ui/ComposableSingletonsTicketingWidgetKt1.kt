package com.calberio.homearoundme.widgets.ticketing.ui

import android.text.Spanned
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.core.text.HtmlCompat
import com.ncapdevi.fragnav.NavigationFragment
import kotlin.jvm.internal.Lambda

internal object `ComposableSingletons$TicketingWidgetKt$1` : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Nothing changed and the composer allows skipping: reuse the previous composition
        if (((changed and 0xb) xor 2) == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Renders the item from an empty HTML string, with no image getter or tag handler, so
            // the item shows no text.
            val spanned: Spanned = HtmlCompat.fromHtml("", 0, null, null)
            val notification = CurrentTicket(spanned, {})
            // The final argument is the changed-flags bitmask handed to the composable, built from
            // this lambda's state rather than taken from the caller.
            notification.ComposableItem(PaddingValues(), NavigationFragment(), composer, 70)
        }
    }
}
