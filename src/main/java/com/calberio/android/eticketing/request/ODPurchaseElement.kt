package com.calberio.android.eticketing.request

/**
 * An origin or a destination of a purchase item, as the purchase request sends it.
 */
data class ODPurchaseElement(
    val id: String,
    val name: String
)
