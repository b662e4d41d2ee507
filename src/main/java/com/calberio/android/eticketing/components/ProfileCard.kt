/*
 * Draws one selectable profile row inside a card: a radio button, the profile's name and support
 * number, and an edit button when allowed. When the item is null, the same layout is drawn with
 * fading placeholders, so it can stand in while data loads, and taps are ignored. The card holds
 * no state of its own. Selection is read from the item's checked flag, and user actions are passed
 * back through the click and edit callbacks.
 */
package com.calberio.android.eticketing.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem

/**
 * Opting in is needed because the clickable Card overload that takes onClick is experimental in
 * Compose Material.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileCard(
    item: TicketingProfileChooseItem?,
    modifier: Modifier = Modifier,
    editAvailable: Boolean = false,
    onClick: (TicketingProfileChooseItem) -> Unit = {},
    onEdit: (TicketingProfileChooseItem) -> Unit = {}
) {
    // The card and the radio button share the same handler, so a tap anywhere on the card selects
    // the profile. With a null item, let skips the callback.
    androidx.compose.material.Card(
        onClick = { item?.let(onClick) },
        modifier = modifier.padding(horizontal = 8.dp, vertical = 4.dp)
    ) {
        // Center content vertically and left-align
        Row(
            modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Comparing with true treats a null item or a null checked flag as unselected.
            RadioButton(
                selected = item?.checked == true,
                onClick = { item?.let(onClick) },
                modifier = Modifier
                    .placeholder(visible = item == null, highlight = PlaceholderHighlight.fade())
                    .defaultMinSize(minHeight = 24.dp)
            )
            // A weight of 1f gives the text column all leftover width, which pushes the edit
            // button to the end of the row.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // When loading, the text is empty, and the minimum height keeps the placeholder
                // bar visible.
                Text(
                    text = item?.fullName.orEmpty(),
                    modifier = Modifier
                        .placeholder(visible = item == null, highlight = PlaceholderHighlight.fade())
                        .defaultMinSize(minHeight = 24.dp)
                        .fillMaxWidth(),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body1,
                )
                // For example, supportId 123 shows "N° 123", while a null item shows an empty
                // string under the placeholder.
                Text(
                    text = if (item != null) "N° ${item.supportId}" else "",
                    modifier = Modifier
                        .placeholder(visible = item == null, highlight = PlaceholderHighlight.fade())
                        .defaultMinSize(minHeight = 12.dp)
                        .fillMaxWidth(),
                    style = MaterialTheme.typography.body2,
                )
            }

            // The equality check rejects a null item, so item is known to be non-null inside the
            // branch and can be passed to onEdit.
            if (editAvailable && item?.isEditable == true) {
                Button(
                    onClick = { onEdit(item) },
                    modifier = Modifier.size(40.dp),
                    contentPadding = PaddingValues(8.dp)
                ) {
                    // A null contentDescription leaves the icon without an accessibility label.
                    Icon(
                        Icons.Filled.Edit,
                        contentDescription = null
                    )
                }
            }
        }
    }
}
