/*
 * Renders a mixed history as one lazy column and picks each row's composable by its HistoryItem
 * subtype. Headers print only the day of their date, in bold. Validation and purchase rows are
 * drawn by their own composables, and an invoice row is a plain text of its price.
 */
package com.calberio.android.eticketing.ui.components.history

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.sdk.tools.Formats

/**
 * A history: a header a day, then its validations, purchases or invoices; a validation or an
 * invoice row gives its item to its callback.
 */
@Composable
fun HistoryList(
    items: List<HistoryItem>,
    onValidationClick: (HistoryItem.Validation) -> Unit,
    onInvoiceClick: (HistoryItem.Invoice) -> Unit
) {
    // Fills the space it is given; rows are laid out lazily, so only the visible ones are
    // composed.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The when covers every subtype of the sealed HistoryItem. An invoice row shows only its
        // amount, with the currency symbol. Because clickable comes before padding, the whole
        // padded width of the row takes the tap. Purchase and header rows take no click here.
        items(items) { item ->
            when (item) {
                is HistoryItem.Header -> Text(
                    Formats.formatDateDay(item.date),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.subtitle1,
                    fontWeight = FontWeight.Bold
                )
                is HistoryItem.Validation -> ValidationHistoryItem(item, onValidationClick)
                is HistoryItem.Purchase -> PurchaseHistoryItem(item)
                is HistoryItem.Invoice -> Text(
                    Formats.formatPrice(item.price.amount, item.price.currency, isDisplaySymbol = true),
                    modifier = Modifier.fillMaxWidth().clickable { onInvoiceClick(item) }.padding(16.dp)
                )
            }
        }
    }
}
