/*
 * Domain invoice with non-null fields, built from an InvoiceResponse by toInvoice.
 */
package com.calberio.android.eticketing.data

import java.util.Date

data class Invoice(
    val contracts: List<Contract>,
    val downloadUrl: String,
    val generationTimestamp: Date,
    val id: Int,
    val price: PriceIncludingTaxes
)
