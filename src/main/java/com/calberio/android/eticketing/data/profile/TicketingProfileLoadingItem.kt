/*
 * A placeholder row whose id defaults to -1. Any two loading items count as the same item with the
 * same content, so a diff treats them as one unchanged row.
 */
package com.calberio.android.eticketing.data.profile

data class TicketingProfileLoadingItem(
    override val id: Long = -1
): TicketingProfileItem() {

    @Suppress("UNCHECKED_CAST")
    override fun profileCopy(): TicketingProfileItem {
        return copy() as TicketingProfileItem
    }

    override fun isTheSameAs(newItem: TicketingProfileItem): Boolean {
        return newItem is TicketingProfileLoadingItem
    }

    override fun hasTheSameContentAs(newItem: TicketingProfileItem): Boolean {
        return newItem is TicketingProfileLoadingItem
    }
}
