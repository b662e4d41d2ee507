/*
 * Parcelable purchase basket: an integer total price and its items.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BuyBasket(
        val price: Int,
        val items: List<BasketItem>
) : Parcelable
