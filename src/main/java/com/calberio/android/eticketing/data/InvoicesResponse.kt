/*
 * Gson model wrapping the "invoices" array; toInvoices maps each element.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class InvoicesResponse(
    @field:SerializedName("invoices")
    val invoices: List<InvoiceResponse>
)
