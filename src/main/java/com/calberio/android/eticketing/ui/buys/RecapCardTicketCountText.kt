/*
 * Composable row content that shows the total ticket count as centred text, formatted from a
 * quantity string resource.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.calberio.android.eticketing.R

internal class RecapCardTicketCountText(
    private val totalCount: Int
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        Text(
            text = stringResource(
                id = R.string.mTicket_tickets_catalog_buy_button_quantity,
                totalCount
            ),
            textAlign = TextAlign.Center
        )
    }
}
