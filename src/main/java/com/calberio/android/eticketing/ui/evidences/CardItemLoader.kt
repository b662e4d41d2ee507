/*
 * Draws the skeleton of a list row while data loads: an EvidenceCard given no item and,
 * optionally, a faded placeholder box.
 */
package com.calberio.android.eticketing.ui.evidences

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

/**
 * A card of the list while it loads: the placeholder of an evidence card and, when
 * [showEndElement], a placeholder for an element at its end.
 */
@Composable
internal fun CardItemLoader(showEndElement: Boolean = true) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the card all the row width the end box leaves.
        EvidenceCard(item = null, modifier = Modifier.weight(1f))
        if (showEndElement) {
            // A 24 dp box with a fade highlight, kept 12 dp from the row's end, marks where the
            // end element will appear.
            Box(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .size(24.dp)
                    .placeholder(visible = true, highlight = PlaceholderHighlight.fade())
            )
        }
    }
}
