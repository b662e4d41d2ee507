/*
 * Preview composable that draws the Material filled edit icon on its own.
 */
package com.calberio.android.eticketing.components

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calberio.android.eticketing.R

object ProfileCardComposables {
    @Composable
    fun FirstActionPreview() {
        // The description comes from a string resource, so it follows the device language and is
        // read out by accessibility services.
        Icon(imageVector = Icons.Filled.Edit, contentDescription = stringResource(R.string.edit))
    }
}
