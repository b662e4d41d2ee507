/*
 * Flattens invoices into day Headers, each followed by that day's invoice items.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.Invoice
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.android.eticketing.util.toMidnight
import java.util.Date

internal fun List<Invoice>.toHistory(): List<HistoryItem> {
    return mutableListOf<HistoryItem>().run {
        // groupBy keeps first-seen order, so sorting first orders days by their highest id and
        // each day's invoices by descending id: ids 5 and 3 on day A and 4 on day B give Header A,
        // 5, 3, Header B, 4.
        sortedByDescending(Invoice::id)
            .groupBy {
                it.generationTimestamp.toMidnight()
            }
            .map { (date, invoices): Map.Entry<Date, List<Invoice>> ->
                add(
                    element = HistoryItem.Header(
                        date = date
                    )
                )
                addAll(
                    elements = invoices.map { invoice: Invoice ->
                        invoice.toInvoiceItem()
                    }
                )
            }
        return this
    }
}

private fun Invoice.toInvoiceItem() = HistoryItem.Invoice(
    id = id,
    downloadUrl = downloadUrl,
    generationTimestamp = generationTimestamp,
    price = price
)
