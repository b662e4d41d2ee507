package com.calberio.android.eticketing.ui.profile

import com.calberio.model.authentication.data.profile.ProfileCard

/**
 * Common parent type for the e-ticketing profile cards, default and empty.
 */
abstract class TicketingProfileCard() : ProfileCard()
