/*
 * Builds the adapter for validation history, where header rows and validation rows share one list.
 * Each delegate claims items by their HistoryItem subtype, inflates its own binding and assigns
 * the item to a binding variable. HistoriesDiff tells the async differ how to compare lists when a
 * new one is submitted.
 */
package com.calberio.android.eticketing.ui.ongoing

import android.content.Context
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.android.eticketing.databinding.ValidationHistoryHeaderBinding
import com.calberio.android.eticketing.databinding.ValidationListItemBinding
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.core.util.adapters.AdapterBuilder
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder

fun validationAdapter(context: Context): AsyncListDifferDelegationAdapter<HistoryItem> {
    val inflater = LayoutInflater.from(context)
    return AdapterBuilder<HistoryItem>().apply {
        diffCallback(HistoriesDiff)
        // The two predicates test separate subtypes, so registration order does not decide which
        // delegate binds a given item.
        withDataView(contentsDelegate(context))
        withDataView(headerDelegate())
    }.build(inflater)
}

private fun headerDelegate() = AdapterDelegateDataBuilder<HistoryItem.Header, HistoryItem, ValidationHistoryHeaderBinding>().apply {
    whenViewMatches { it is HistoryItem.Header }
    bindBinding { inflater, parent -> ValidationHistoryHeaderBinding.inflate(inflater, parent, false) }
    bindLayout { item, binding, _ -> binding.item = item }
}

private fun contentsDelegate(context: Context): AdapterDelegateDataBuilder<HistoryItem.Validation, HistoryItem, ValidationListItemBinding> =
    AdapterDelegateDataBuilder<HistoryItem.Validation, HistoryItem, ValidationListItemBinding>().apply {
        bindBinding { inflater, parent -> ValidationListItemBinding.inflate(inflater, parent, false) }
        whenViewMatches { it is HistoryItem.Validation }
        // Only the item reaches the layout; the third lambda argument is ignored, so rebinding
        // always replaces the whole validation variable.
        bindLayout { item, binding, _ ->
            binding.validation = item
        }
    }
