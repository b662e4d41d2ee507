/*
 * Two preview composables: one draws the switch-profile icon alone, the other renders the profile
 * header with a sample name.
 */
package com.calberio.android.eticketing.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.calberio.android.eticketing.R

object ProfileHeaderComposables {
    @Composable
    fun IconPreview() {
        Icon(painter = painterResource(id = R.drawable.ic_switch_profile), contentDescription = null)
    }

    @Composable
    fun HeaderPreview() {
        // The empty trailing lambda means the header's action does nothing here.
        ProfileHeader("Alex Martin") { }
    }
}
