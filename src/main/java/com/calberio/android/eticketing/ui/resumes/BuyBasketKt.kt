/*
 * Converts basket origin/destination pairs into purchase-request pairs; a null pair maps to null,
 * and each element carries over only its id and name.
 */
@file:JvmName("BuyBasketKt")

package com.calberio.android.eticketing.ui.resumes

import com.calberio.android.eticketing.request.ODPurchaseElement
import com.calberio.android.eticketing.request.ODPurchasePair

fun ODBasketPair?.toODPurchasePair(): ODPurchasePair? =
    this?.let { ODPurchasePair(it.origin.toODPurchaseElement(), it.destination.toODPurchaseElement()) }

fun ODBasketElement.toODPurchaseElement() =
    ODPurchaseElement(id, name)
