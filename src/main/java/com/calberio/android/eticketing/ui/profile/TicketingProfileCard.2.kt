package com.calberio.android.eticketing.ui.profile

import com.calberio.android.eticketing.data.TicketingProfile

/**
 * The numeric id becomes a String here; other fields copy across unchanged.
 */
fun TicketingProfile.toProfileCard() = DefaultTicketingProfileCard(
    id = id.toString(),
    supportId = supportId,
    firstname = firstName,
    lastname = lastName
)
