/*
 * Draws one purchase entry in the history list as a full-width row with a ticket icon, the
 * purchase name and the formatted price, followed by a divider. The name takes all width the icon
 * and price leave free, so the price is never pushed out of the row.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.sdk.tools.Formats

@Composable
fun PurchaseHistoryItem(item: HistoryItem.Purchase) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The null content description means accessibility services skip this icon, since the
        // row's text carries the meaning.
        Icon(
            painter = painterResource(R.drawable.ico_ticket_1),
            null,
            Modifier.size(32.dp),
            tint = MaterialTheme.colors.primary
        )
        // The weight lets the name fill the leftover width while the price keeps its natural
        // width. With no maxLines set, a long name wraps onto more lines instead of being cut.
        Text(text = item.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.body1, overflow = TextOverflow.Ellipsis)
        // Price is converted to cents before formatting
        Text(text = Formats.formatPriceWithCurrencyCode(Math.round(item.price * 100).toInt(), item.currency), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.body1)
    }
    // The divider is a sibling of the Row, so a caller stacking these items gets a separator under
    // each entry.
    Divider()
}
