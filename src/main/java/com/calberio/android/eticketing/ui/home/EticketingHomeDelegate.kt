/*
 * Adapter delegate that claims only HomeTicket entries of a HomeItem list, binds each to a ticket
 * row and forwards row clicks to the listener.
 */
package com.calberio.android.eticketing.ui.home

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.android.eticketing.data.home.HomeTicket
import com.calberio.android.eticketing.databinding.HomeBottomSheetItemTicketBinding
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.applyOptionsToView

fun eTicketingDelegate(
    listener: (ticket: HomeTicket) -> Unit
): AdapterDelegate<List<HomeItem>> =
    adapterDelegateViewBinding<HomeTicket, HomeItem, HomeBottomSheetItemTicketBinding>(
        { layoutInflater, root -> HomeBottomSheetItemTicketBinding.inflate(layoutInflater, root, false) },
        { item, _, _ -> item is HomeTicket }
    ) {
        // Set once per view holder, but item is read at click time, so the ticket currently bound
        // to the row is reported.
        binding.itemContainer.setOnClickListener { listener(item) }
        bind {
            binding.setData(item)
            // Card options are applied only when present.
            item.cardOptions?.let { applyOptionsToView(it, binding.itemContainer) }
        }
    }
