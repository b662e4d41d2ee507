/*
 * Diff rules for the list of ongoing contracts.
 */
package com.calberio.android.eticketing.ui.ongoing

import androidx.recyclerview.widget.DiffUtil
import com.calberio.android.eticketing.data.OngoingContractItem

/**
 * An ongoing contract is the same row when its id is; its content changes with its counts.
 */
internal object OngoingContractItemDiff : DiffUtil.ItemCallback<OngoingContractItem>() {

    /**
     * Matching by id keeps a page in place while its other fields change; full equality then
     * decides whether the page is bound again.
     */
    override fun areItemsTheSame(oldItem: OngoingContractItem, newItem: OngoingContractItem): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: OngoingContractItem, newItem: OngoingContractItem): Boolean = oldItem == newItem
}
