/*
 * Builds the portfolio list adapter, which diffs updates asynchronously with
 * ContractDetailedInfoDiff. A single delegate renders every PortfolioItem through
 * ValidTicketItemBinding. Selection reaches contractSelected from the binding's
 * ticketSelectCallback and from image clicks. The plus and minus buttons send only UP or DOWN, not
 * the item, so the caller must track which item they apply to.
 */
package com.calberio.android.eticketing.ui.portfolio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.calberio.android.eticketing.data.porfolio.PortfolioItem
import com.calberio.android.eticketing.databinding.ValidTicketItemBinding
import com.calberio.core.util.adapters.AdapterBuilder
import com.calberio.core.util.adapters.AdapterDelegateDataBuilder
import com.calberio.sdk.tools.ButtonCallback

fun portfolioAdapter(
    context: Context,
    contractSelected: ((PortfolioItem) -> Unit),
    quantityCallback: ((ChangeNumberQuantity) -> Unit)
): AsyncListDifferDelegationAdapter<PortfolioItem> {
    val inflater = LayoutInflater.from(context)
    return AdapterBuilder<PortfolioItem>().apply {
        diffCallback(ContractDetailedInfoDiff)
        withDataView(contractsDelegate(contractSelected, quantityCallback))
    }.build(inflater)
}

private fun contractsDelegate(
    contractSelected: ((PortfolioItem) -> Unit),
    quantityCallback: ((ChangeNumberQuantity) -> Unit)
) = AdapterDelegateDataBuilder<PortfolioItem, PortfolioItem, ValidTicketItemBinding>().apply {
    bindBinding { inflater, container ->
        ValidTicketItemBinding.inflate(inflater, container, false)
    }
    // Matches every item, so this delegate handles every row.
    whenViewMatches { true }
    bindLayout { pass, binding, _ ->
        binding.contract = pass
        binding.ticketSelectCallback = ButtonCallback { contractSelected(pass) }
    }
    // The item is read by calling pass() inside the click listener, so the lookup happens at click
    // time rather than when the listener is set.
    bindEvents { pass, holder ->
        holder.imageView.setOnClickListener { contractSelected(pass()) }
        holder.minusButton.setOnClickListener { quantityCallback(ChangeNumberQuantity.DOWN) }
        holder.plusButton.setOnClickListener { quantityCallback(ChangeNumberQuantity.UP) }
    }
}
