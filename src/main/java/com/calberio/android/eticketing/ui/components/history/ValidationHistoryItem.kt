/*
 * Draws one ticket validation entry in the history list as a clickable row, followed by a divider.
 * The row shows a ticket icon, a one-line label built from the ticket count and name, and a
 * trailing text. That trailing text is a plural-aware prefix followed by the validation time in
 * bold. Tapping the row hands the same item back through onClick, and the caller decides what
 * happens next.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.`is`.android.sharedextensions.timeHourMinutes

@Composable
fun ValidationHistoryItem(item: HistoryItem.Validation, onClick: (HistoryItem.Validation) -> Unit) {
    // The interaction source is remembered so that the ripple's press state survives recomposition
    // of this item.
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // Because clickable comes after padding, the touch target and ripple cover only the area
    // inside the 16dp inset, not the padding itself.
    Row(
        Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.surface)
            .padding(16.dp)
            .clickable(interactionSource = interactionSource, indication = ripple(color = MaterialTheme.colors.onSurface)) { onClick(item) },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ico_ticket_1),
            null,
            Modifier.size(32.dp),
            tint = MaterialTheme.colors.primary
        )
        // The count and name fill the resource's format arguments. A single line with ellipsis,
        // together with the weight, keeps the time text on the right fully visible.
        Text(
            text = stringResource(R.string.history_ticket_validated_label, item.nb, item.name),
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.body1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        val text = buildAnnotatedString {
            // The plural form is picked from item.nb by the locale's rules. In English, nb = 1
            // selects the singular form and nb = 3 the other form. No format arguments are passed,
            // so the chosen text is used as written.
            append(LocalContext.current.resources.getQuantityString(R.plurals.mticket_validated_at_date, item.nb))
            append(" ")
            // Only the time is bold, and the plural prefix keeps the regular weight.
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(item.time.timeHourMinutes())
            }
        }
        // This text has no weight, so it takes its natural width, and the label shrinks to make
        // room for it.
        Text(text, style = MaterialTheme.typography.body1)
    }
    // As in the purchase row, the divider follows the Row, so each stacked entry is separated.
    Divider()
}
