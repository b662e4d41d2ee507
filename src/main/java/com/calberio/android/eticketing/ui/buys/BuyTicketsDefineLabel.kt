/*
 * Shows the define button's label text; as a RowScope extension it must be placed inside Row
 * content.
 */
package com.calberio.android.eticketing.ui.buys

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calberio.android.eticketing.R

@Composable
fun RowScope.BuyTicketsDefineLabel() {
    Text(text = stringResource(id = R.string.mTicket_tickets_catalog_od_button_define))
}
