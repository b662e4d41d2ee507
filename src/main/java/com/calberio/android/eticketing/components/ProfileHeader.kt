/*
 * Draws a raised, square-cornered card with the profile name in bold on the left and a small
 * outlined button on the right. The button reports each click through onProfileChanged. A preview
 * renders the header inside the design theme with sample values.
 */
package com.calberio.android.eticketing.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.design.compose.ui.InstantTheme

@Composable
fun ProfileHeader(
    name: String,
    modifier: Modifier = Modifier,
    onProfileChanged: () -> Unit,
) {
    // The caller's modifier goes only to the Card, so outside sizing or placement applies to the
    // whole header rather than to the inner row.
    Card(
        modifier = modifier,
        shape = RectangleShape,
        elevation = 8.dp
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = name,
                style = MaterialTheme.typography.body1,
                fontWeight = FontWeight.Bold
            )
            // A weighted spacer takes all leftover row width, which pushes the button to the right
            // edge however long the name is.
            Spacer(modifier = Modifier.weight(1f))
            // Zero content padding lets the label use the full 40 dp square, which default button
            // padding would otherwise shrink.
            OutlinedButton(
                onClick = onProfileChanged,
                modifier = Modifier.size(40.dp),
                border = BorderStroke(
                    width = 1.dp,
                    color = MaterialTheme.colors.primary
                ),
                contentPadding = PaddingValues(0.dp)
            ) {
                // The label comes from string resources, so it follows the device locale.
                Text(text = stringResource(id = R.string.add_profile))
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProfileHeaderPreview() {
    InstantTheme {
        ProfileHeader(
            name = "Jane Doe",
            onProfileChanged = {},
        )
    }
}
