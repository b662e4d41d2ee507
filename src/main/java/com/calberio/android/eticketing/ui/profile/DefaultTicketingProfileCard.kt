/*
 * Wraps a ticketing profile's ids and names as a profile card: identity is judged by type alone,
 * content field by field, and profileCopy returns a data-class copy.
 */
package com.calberio.android.eticketing.ui.profile

import com.calberio.model.authentication.data.profile.ProfileCard

data class DefaultTicketingProfileCard(
    override val order: Int = 1,
    val id: String,
    val supportId: String,
    val firstName: String,
    val lastName: String
) : TicketingProfileCard() {

    /**
     * Any two default cards count as the same item, even with different ids.
     */
    override fun isTheSameAs(newItem: ProfileCard): Boolean {
        return newItem is DefaultTicketingProfileCard
    }

    override fun hasTheSameContentAs(newItem: ProfileCard): Boolean {
        // order is left out, so cards differing only in order have the same content.
        return newItem is DefaultTicketingProfileCard &&
                newItem.id == id &&
                newItem.supportId == supportId &&
                newItem.firstName == firstName &&
                newItem.lastName == lastName
    }

    override fun profileCopy(): ProfileCard {
        return copy()
    }
}
