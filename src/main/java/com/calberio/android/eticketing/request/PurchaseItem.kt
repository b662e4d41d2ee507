/*
 * Purchase line; quantity defaults to 0, originDestination defaults to null.
 */
package com.calberio.android.eticketing.request

data class PurchaseItem(
    var productId: String,
    var providerId: String,
    var quantity: Int = 0,
    val originDestination: ODPurchasePair? = null
)
