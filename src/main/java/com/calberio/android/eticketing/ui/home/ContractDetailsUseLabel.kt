/*
 * Shows the localized "use" label; as a RowScope extension it can only be placed inside a
 * Row-scoped content slot.
 */
package com.calberio.android.eticketing.ui.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calberio.android.eticketing.R

@Composable
internal fun RowScope.ContractDetailsUseLabel() {
    Text(stringResource(R.string.mticket_wallet_details_use))
}
