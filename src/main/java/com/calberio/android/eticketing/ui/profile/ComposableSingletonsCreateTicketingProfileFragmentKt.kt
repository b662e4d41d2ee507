package com.calberio.android.eticketing.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.calberio.android.eticketing.R

// Shared composable lambdas used by the ticketing profile creation screen.
internal object ComposableSingletonsCreateTicketingProfileFragmentKt {

    // Label of the confirmation text button.
    var okLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.common_ok))
    }
}
