/*
 * Shows a ticket widget item as a clickable card with a white ticket icon in a secondary-coloured
 * circle beside a one-line title. A click hands the hosting fragment to the supplied callback
 * inside that fragment's lifecycle coroutine scope.
 */
package com.calberio.homearoundme.widgets.ticketing.ui

import android.text.Spanned
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.lifecycleScope
import com.calberio.design.compose.util.toAnnotatedString
import com.calberio.homearoundme.widgets.ticketing.R
import com.calberio.model.feature.homearoundme.WidgetItem
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch

/**
 * Data-class equality compares both the title and the callback, and lambdas compare by reference,
 * so two items with equal text but separately created callbacks are not equal.
 */
data class CurrentTicket(
    val title: Spanned,
    val onCurrentTicketClicked: (NavigationFragment) -> Unit,
) : WidgetItem() {
    @Composable
    override fun ComposableItem(paddingValues: PaddingValues, fragment: NavigationFragment) {
        Card(
            onClick = {
                fragment.lifecycleScope.launch {
                    // Launching on the fragment's lifecycleScope means the callback does not run
                    // once that scope has been cancelled with the destroyed lifecycle.
                    onCurrentTicketClicked(fragment)
                }
            },
            modifier = Modifier
                .padding(paddingValues)
        ) {

            Row(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 2.dp)
                    .padding(start = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Padding comes before background, so the circle is drawn inside an 8dp margin
                // rather than under it.
                Box(
                    modifier = Modifier
                        .padding(8.dp)
                        .background(MaterialTheme.colors.secondary, CircleShape)
                ) {
                    // Size then padding gives a 32dp circle with the glyph drawn in its inner 20dp
                    // (32 minus 6 on each side).
                    Icon(
                        painter = painterResource(id = R.drawable.ic_eticket_white),
                        modifier = Modifier
                            .size(32.dp)
                            .padding(6.dp),
                        tint = Color.White,
                        contentDescription = null,
                    )
                }
                // Padding on an empty Spacer acts as a fixed 8dp gap between icon and text.
                Spacer(modifier = Modifier.padding(start = 8.dp))

                // Weight lets the column take the remaining row width, so a long title is cut to
                // one ellipsized line instead of pushing the row wider.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = title.toAnnotatedString(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
