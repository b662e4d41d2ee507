/*
 * Lays out a buy button's content as a cart icon followed by a localized buy label, placed side by
 * side by the enclosing Row scope.
 */
package com.calberio.android.eticketing.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R

@Composable
internal fun RowScope.EticketingBuyButtonContent() {
    // The null content description leaves the icon without its own spoken label, so accessibility
    // services rely on the adjacent text instead.
    Icon(
        painter = painterResource(R.drawable.ic_shopping_cart),
        contentDescription = null,
    )
    Text(
        text = stringResource(R.string.mticket_wallet_buy),
        modifier = Modifier.padding(8.dp),
    )
}
