/*
 * Sets a TextView's text to the price formatted with its currency symbol, and does nothing for a
 * null price.
 */
package com.calberio.android.eticketing.binding

import android.widget.TextView

import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.sdk.tools.Formats

fun TextView.formatPrice(price: PriceIncludingTaxes?) {
    price ?: return
    text = Formats.formatPrice(price.amount, price.currency, isDisplaySymbol = true)
}
