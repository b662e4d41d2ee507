/*
 * Flattens contracts or invoices into one list for the history screen, where each day's entries
 * follow a Header for that day, the day coming from toMidnight on each entry's date.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.Invoice
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.android.eticketing.util.toMidnight

internal fun List<Contract>.toHistory(): List<HistoryItem> {
    val items = arrayListOf<HistoryItem>()

    // Contracts with no creation date are dropped, so the !! below cannot throw; groupBy keeps
    // days and their entries in first-seen order.
    filter { it.creationDate != null }
        .groupBy { it.creationDate!!.toMidnight() }
        .forEach { (date, list) ->
            items.add(HistoryItem.Header(date))
            items.addAll(list.map { it.toHistory() })
        }

    return items
}

private fun Contract.toHistory(): HistoryItem.Purchase {
    return HistoryItem.Purchase(
        id = this.id,
        name = this.product.label,
        price = this.product.priceIncludingTaxes.amount.toDouble() / 100, // In cents, so we need to convert to the original amount
        creationDate = this.creationDate,
        currency = this.product.priceIncludingTaxes.currency,
        status = this.status
    )
}

internal fun List<Invoice>.toHistoryInvoices(): List<HistoryItem> {
    val items = arrayListOf<HistoryItem>()

    // Sorting by descending id before grouping puts first the day that holds the highest id, so
    // header order follows ids rather than dates.
    sortedByDescending { it.id }
        .groupBy { it.generationTimestamp.toMidnight() }
        .forEach { (date, list) ->
            items.add(HistoryItem.Header(date))
            items.addAll(list.map { it.toInvoiceItem() })
        }

    return items
}

private fun Invoice.toInvoiceItem(): HistoryItem.Invoice {
    return HistoryItem.Invoice(
        id = this.id,
        downloadUrl = this.downloadUrl,
        generationTimestamp = this.generationTimestamp,
        price = this.price
    )
}
