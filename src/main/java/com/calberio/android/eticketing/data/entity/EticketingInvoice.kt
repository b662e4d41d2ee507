/*
 * Describes one invoice: its id, price, generation time and download URL, plus mutable header
 * fields. Display strings are rebuilt on each read, and dates use French formatting.
 */
package com.calberio.android.eticketing.data.entity

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class EticketingInvoice(
    val id: String,
    val price: EticketingPrice,
    val generationTimestamp: Date,
    val downloadUrl: String,
    var header: String? = null,
    var isHeader: Boolean? = false
) {
    companion object {
        const val RESPONSE_LIST_PROPERTY = "invoices"
    }

    /**
     * An id of 42 gives "No 42".
     */
    val title get() = "No $id"
    /**
     * Two-digit day and month after the "date:" prefix, for example "date:05/03".
     */
    val fDate get() = "date:" + SimpleDateFormat(
        "dd/MM",
        Locale.FRENCH
    ).format(generationTimestamp)

    /**
     * Full French month name followed by the four-digit year.
     */
    val month: String
        get() {
            return SimpleDateFormat(
                "MMMM yyyy",
                Locale.FRENCH
            ).format(generationTimestamp)

        }
}
