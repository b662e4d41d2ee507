/*
 * Maps OD item pairs and elements to basket pairs and elements, copying each element's id and
 * name.
 */
package com.calberio.android.eticketing.ui.od

import com.calberio.android.eticketing.ui.resumes.ODBasketElement
import com.calberio.android.eticketing.ui.resumes.ODBasketPair

fun ODItemPair?.toODBasketPair(): ODBasketPair? {
    // A null receiver yields null.
    return this?.let {
        ODBasketPair(it.origin.toODBasketElement(), it.destination.toODBasketElement())
    }
}

fun ODItemElement.toODBasketElement(): ODBasketElement {
    return ODBasketElement(id, name)
}
