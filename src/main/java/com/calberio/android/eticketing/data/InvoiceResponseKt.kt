/*
 * Maps invoice responses to domain invoices. Missing contracts become an empty list and a missing
 * or non-numeric id becomes 0, while a null downloadUrl, generationTimestamp or price throws
 * NullPointerException through the !! operator.
 */
@file:JvmName("InvoiceResponseKt")

package com.calberio.android.eticketing.data

import com.`is`.android.sharedextensions.toDate

fun InvoicesResponse.toInvoices() = invoices.map { it.toInvoice() }

fun InvoiceResponse.toInvoice(): Invoice = Invoice(
    contracts = contracts?.map { it.parse() } ?: emptyList(),
    downloadUrl = downloadUrl!!,
    generationTimestamp = generationTimestamp!!.toDate(),
    id = id?.toIntOrNull() ?: 0,
    price = price!!.toPriceIncludingTaxes()
)
