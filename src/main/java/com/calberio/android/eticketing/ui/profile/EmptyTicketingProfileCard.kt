/*
 * Shows the lack of a ticketing profile as a card with no data, so any two empty cards match in
 * both identity and content.
 */
package com.calberio.android.eticketing.ui.profile

import com.calberio.model.authentication.data.profile.ProfileCard

data class EmptyTicketingProfileCard(override val order: Int = 1) : TicketingProfileCard() {

    override fun isTheSameAs(newItem: ProfileCard): Boolean {
        return newItem is EmptyTicketingProfileCard
    }

    override fun hasTheSameContentAs(newItem: ProfileCard): Boolean {
        return newItem is EmptyTicketingProfileCard
    }

    override fun profileCopy(): ProfileCard {
        return copy()
    }
}
