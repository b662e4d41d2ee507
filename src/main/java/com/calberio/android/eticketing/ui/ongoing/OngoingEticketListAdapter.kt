/*
 * Builds the list adapter for ongoing contracts. One delegate inflates
 * OngoingTicketFragmentBinding for each row and passes the OngoingContractItem to the layout
 * through data binding. OngoingContractItemDiff tells the async differ how to compare old and new
 * lists.
 */
package com.calberio.android.eticketing.ui.ongoing

import android.content.Context
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.android.eticketing.data.OngoingContractItem
import com.calberio.android.eticketing.databinding.OngoingTicketFragmentBinding
import com.calberio.core.util.adapters.AdapterBuilder
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder

fun ongoingsAdapter(context: Context): AsyncListDifferDelegationAdapter<OngoingContractItem> {
    val inflater = LayoutInflater.from(context)
    return AdapterBuilder<OngoingContractItem>().apply {
        diffCallback(OngoingContractItemDiff)
        withDataView(ongoingsDelegate())
    }.build(inflater)
}

private fun ongoingsDelegate() = AdapterDelegateDataBuilder<OngoingContractItem, OngoingContractItem, OngoingTicketFragmentBinding>().apply {
    bindBinding { inflater, parent -> OngoingTicketFragmentBinding.inflate(inflater, parent, false) }
    // The predicate always returns true, so this delegate claims every item and the adapter has a
    // single view type.
    whenViewMatches { true }
    bindLayout { item, binding, _ -> binding.contract = item }
}
