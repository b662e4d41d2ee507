/*
 * Lets the list differ compare portfolio entries by passing identity and content checks to
 * PortfolioItem's own isTheSameAs and hasTheSameContentAs methods.
 */
package com.calberio.android.eticketing.ui.portfolio

import androidx.recyclerview.widget.DiffUtil
import com.calberio.android.eticketing.data.porfolio.PortfolioItem

internal object ContractDetailedInfoDiff : DiffUtil.ItemCallback<PortfolioItem>() {

    override fun areItemsTheSame(oldItem: PortfolioItem, newItem: PortfolioItem): Boolean {
        return oldItem.isTheSameAs(newItem)
    }

    override fun areContentsTheSame(oldItem: PortfolioItem, newItem: PortfolioItem): Boolean {
        return oldItem.hasTheSameContentAs(newItem)
    }
}
