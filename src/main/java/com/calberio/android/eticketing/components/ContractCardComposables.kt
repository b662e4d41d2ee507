/*
 * Small composables showing fixed sample content: a padded ban icon and a contract card built from
 * hard-coded data.
 */
package com.calberio.android.eticketing.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.contract.WalletContractItem

object ContractCardComposables {
    @Composable
    fun BanIcon() {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce nothing for it.
        Image(painter = painterResource(R.drawable.ico_ban), contentDescription = null, modifier = Modifier.padding(16.dp))
    }

    @Composable
    fun LoadingPreview() {
        var contract = WalletContractItem.Contract("0", "Ticket unitaire", "", 1, "caption", false)
        // Resources come from LocalContext, so this only works inside a composition with an
        // Android context.
        val res = LocalContext.current.resources
        // The click handler is empty, so tapping the card has no effect.
        ContractCard(item = contract, resources = res, onClick = {})
    }
}
