/*
 * Draws an add-document prompt: a download icon, a 4 dp gap and a label, both tinted with the
 * theme's primary colour. As a RowScope extension it can only be called inside a Row.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R

@Composable
fun RowScope.BuyTicketsAddDocumentContent() {
    // No content description, because the label beside it already names the action.
    Icon(
        painter = painterResource(R.drawable.ic_download),
        contentDescription = null,
        modifier = Modifier.size(20.dp),
        tint = MaterialTheme.colors.primary
    )
    Spacer(modifier = Modifier.width(4.dp))
    // Measured after the icon and spacer, so fillMaxWidth takes whatever width they leave.
    Text(
        text = stringResource(R.string.mticket_product_add_document),
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.body2
    )
}
