/*
 * Hands each DiffUtil question to the old FiltersItem, comparing it with the new one for identity,
 * content and change payload; that payload becomes the Bundle the switch delegate reads.
 */
package com.calberio.android.eticketing.ui.filters

import androidx.recyclerview.widget.DiffUtil
import com.calberio.android.eticketing.data.filters.FiltersItem

object FiltersDiffCallback : DiffUtil.ItemCallback<FiltersItem>() {
    override fun areItemsTheSame(oldItem: FiltersItem, newItem: FiltersItem): Boolean {
        return oldItem.isTheSameAs(newItem)
    }

    override fun areContentsTheSame(oldItem: FiltersItem, newItem: FiltersItem): Boolean {
        return oldItem.hasTheSameContentAs(newItem)
    }

    override fun getChangePayload(oldItem: FiltersItem, newItem: FiltersItem): Any? {
        return oldItem.getChangePayloadFor(newItem)
    }
}
