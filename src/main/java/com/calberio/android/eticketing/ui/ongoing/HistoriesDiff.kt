/*
 * Tells the history list's differ when two rows are the same row and when a row's content has
 * changed.
 */
package com.calberio.android.eticketing.ui.ongoing

import androidx.recyclerview.widget.DiffUtil
import com.calberio.android.eticketing.ui.histories.HistoryItem

/**
 * History rows are data classes: a row is the same row, with the same content, when it is equal.
 */
internal object HistoriesDiff : DiffUtil.ItemCallback<HistoryItem>() {

    /**
     * Two validations count as the same row when both their contract validation id and their time
     * match, so a validation whose other fields changed is updated in place. Any other pair must
     * be fully equal.
     */
    override fun areItemsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean = when {
        oldItem is HistoryItem.Validation && newItem is HistoryItem.Validation ->
            oldItem.contractValidationId == newItem.contractValidationId && oldItem.time == newItem.time
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: HistoryItem, newItem: HistoryItem): Boolean = oldItem == newItem
}
