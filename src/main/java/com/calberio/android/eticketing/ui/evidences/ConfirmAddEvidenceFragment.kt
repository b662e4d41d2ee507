/*
 * Shows a fixed confirmation screen with a toolbar close icon that pops the navigation stack, and
 * a full-screen surface-coloured box holding a success animation with a title and subtitle. It
 * keeps no state, and all its content comes from resources.
 */
package com.calberio.android.eticketing.ui.evidences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.design.compose.common.AnimationMessageView
import com.calberio.design.compose.ui.ComposeFragment
import com.ncapdevi.fragnav.ToolbarOptions

class ConfirmAddEvidenceFragment : ComposeFragment() {
    /**
     * Tapping the close icon pops back through the nav controller instead of opening a new
     * destination.
     */
    override fun hasToolbar(): ToolbarOptions = ToolbarOptions.Builder()
        .setNavigationIcon(R.drawable.ic_close_white_24dp)
        .setNavigationClickListener { findNavController().popBack() }
        .build()

    @Composable
    override fun SetContent() {
        // TopStart alignment, together with the 24dp top padding, keeps the message near the top
        // rather than centring it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface),
            contentAlignment = Alignment.TopStart
        ) {
            // The animation is capped at 200dp high. The text comes from string resources, so
            // wording changes belong there.
            AnimationMessageView(
                id = R.raw.anim_success,
                topPadding = Modifier.padding(top = 24.dp),
                animationViewModifier = Modifier.height(200.dp),
                title = stringResource(R.string.mticket_product_evidence_upload_success_no_value),
                subtitle = stringResource(R.string.mticket_product_evidence_upload_success_subtitle)
            )
        }
    }
}
