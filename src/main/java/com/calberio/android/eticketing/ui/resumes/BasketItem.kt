/*
 * Parcelable basket line with a quantity, an integer price and its currency, plus an optional
 * origin/destination pair that defaults to null.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BasketItem(
        val id: String,
        val providerId: String,
        val name: String,
        val quantity: Int,
        val price: Int,
        val currency: String,
        val originDestination: ODBasketPair? = null
) : Parcelable
