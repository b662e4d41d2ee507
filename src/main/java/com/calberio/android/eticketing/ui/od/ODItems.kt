package com.calberio.android.eticketing.ui.od

/**
 * The ODs of the product [productID], each origin mapped to its destinations.
 */
data class ODItems(
    val productID: String,
    val odsMap: Map<ODItemElement, List<ODItemElement>>
)
