/*
 * Gson model of one invoice as received: every field is nullable, and id and generationTimestamp
 * arrive as strings, so toInvoice has to check and convert them before an Invoice can exist.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class InvoiceResponse(
    @field:SerializedName("contracts")
    val contracts: List<ContractResponse>? = null,
    @field:SerializedName("downloadUrl")
    val downloadUrl: String? = null,
    @field:SerializedName("generationTimestamp")
    val generationTimestamp: String? = null,
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("price")
    val price: PriceIncludingTaxesResponse? = null
)
