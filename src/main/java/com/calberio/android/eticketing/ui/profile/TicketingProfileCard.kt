/*
 * Gives ticketing cards a shared base type and maps a TicketingProfile to the default card.
 */
package com.calberio.android.eticketing.ui.profile

import com.calberio.android.eticketing.data.TicketingProfile
import com.calberio.model.authentication.data.profile.ProfileCard

abstract class TicketingProfileCard() : ProfileCard()

/**
 * order keeps its default of 1, and id is turned into a string.
 */
fun TicketingProfile.toProfileCard() = DefaultTicketingProfileCard(
    id = id.toString(),
    supportId = supportId,
    firstName = firstName,
    lastName = lastName
)
