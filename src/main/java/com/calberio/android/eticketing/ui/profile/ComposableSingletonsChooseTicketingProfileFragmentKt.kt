package com.calberio.android.eticketing.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.ProfileCard

// Shared composable lambdas used by the ticketing profile chooser.
internal object ComposableSingletonsChooseTicketingProfileFragmentKt {

    // Placeholder profile card shown for each list item.
    var placeholderCard: @Composable LazyItemScope.(Int) -> Unit = {
        ProfileCard(null)
    }

    // Content of the "add traveler" button.
    var addTravelerContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Add, null)
        Text(stringResource(R.string.mTicket_profile_add_traveler), Modifier.padding(8.dp))
    }
}
