/*
 * Renders one numbered FAQ entry as a row holding the position number in an outlined circular
 * badge, a small gap, and the entry text parsed from HTML into styled text. A full-width divider
 * follows the row; it sits outside the Row, so it is laid out by whatever container hosts the
 * card.
 */
package com.calberio.android.mticket.commons.ui

import android.text.Spanned
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import com.calberio.design.compose.util.toAnnotatedString

@Composable
fun FaqInfoCard(
    position: Int,
    text: String
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The badge has a fixed 24dp size and the number is centered only horizontally, so wider
        // numbers share the same circle.
        Text(
            text = position.toString(),
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = MaterialTheme.colors.primary,
                    shape = CircleShape
                )
                .size(24.dp),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.width(8.dp))

        // Compact mode separates block-level HTML elements with single line breaks; the resulting
        // Spanned is converted into an annotated string for Compose Text.
        val spannableText: Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        Text(
            text = spannableText.toAnnotatedString(),
            fontSize = 16.sp
        )
    }
    // Because this is a sibling of the Row, it is placed beneath the row only when the caller uses
    // a vertical layout.
    Divider(modifier = Modifier.fillMaxWidth())
}
