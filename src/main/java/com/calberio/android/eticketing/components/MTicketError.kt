/*
 * Lays out an EticketMessage as a centered column and shows each optional part only when its field
 * is non-null. Every text is resolved from a string resource while composing.
 */
package com.calberio.android.eticketing.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.ui.common.EticketMessage

/**
 * A message in place of a screen's content: its icon, title, text, hint and, when it has an
 * action, a button that runs it.
 */
@Composable
fun MTicketError(eticketMessage: EticketMessage, modifier: Modifier = Modifier) {
    // Items sit 12 dp apart and are centered vertically inside whatever height the caller's
    // modifier gives. The 24 dp padding comes after that modifier, so it sits inside the caller's
    // size.
    Column(
        modifier = modifier.padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically)
    ) {
        eticketMessage.icon?.let {
            // The null contentDescription makes the icon decorative, so screen readers skip it and
            // rely on the texts.
            Image(painterResource(it), contentDescription = null, modifier = Modifier.size(48.dp))
        }
        eticketMessage.title?.let {
            Text(stringResource(it), style = MaterialTheme.typography.h6, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        }
        // The message is always shown, so it must hold a valid string resource id.
        Text(stringResource(eticketMessage.message), style = MaterialTheme.typography.body1, textAlign = TextAlign.Center)
        eticketMessage.hint?.let {
            Text(stringResource(it), style = MaterialTheme.typography.body2, textAlign = TextAlign.Center)
        }
        // The button appears only when there is a retry action, and buttonRes is read only in that
        // case.
        eticketMessage.retry?.let { action ->
            Button(onClick = action) { Text(stringResource(eticketMessage.buttonRes)) }
        }
    }
}
