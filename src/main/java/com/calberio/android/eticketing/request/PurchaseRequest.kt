/*
 * Gson purchase request listing the items, total price, whether to save the card, and the chosen
 * saved card.
 */
package com.calberio.android.eticketing.request

import com.google.gson.annotations.SerializedName

/**
 * totalPrice defaults to 0, and userId and supportId default to null when not given.
 */
data class PurchaseRequest(
    @SerializedName("listOfItems") val listOfItems: List<PurchaseItem>,
    @SerializedName("totalPrice") val totalPrice: Int = 0,
    @SerializedName("saveTheCard") val saveTheCard: Boolean,
    @SerializedName("savedCard") val savedCard: SavedCardRequest?,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("supportId") val supportId: String? = null
)
