/*
 * Lets DiffUtil match old and new profile items and spot content changes, handing both checks to
 * the items' own comparison methods.
 */
package com.calberio.android.eticketing.ui.profile

import androidx.recyclerview.widget.DiffUtil
import com.calberio.android.eticketing.data.profile.TicketingProfileItem

class TicketingProfileDiff : DiffUtil.ItemCallback<TicketingProfileItem>() {

    override fun areItemsTheSame(oldItem: TicketingProfileItem, newItem: TicketingProfileItem): Boolean {
        return oldItem.isTheSameAs(newItem)
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched.
     */
    override fun areContentsTheSame(oldItem: TicketingProfileItem, newItem: TicketingProfileItem): Boolean {
        return oldItem.hasTheSameContentAs(newItem)
    }
}
