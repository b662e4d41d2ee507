/*
 * Holds the origin and destination elements chosen for a purchase.
 */
package com.calberio.android.eticketing.request

data class ODPurchasePair(
    val origin: ODPurchaseElement,
    val destination: ODPurchaseElement
)
