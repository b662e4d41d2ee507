/*
 * Wraps a BasketItem to supply its display text: the name, origin and destination on two lines,
 * quantity times price with the currency code, and an accessibility description.
 */
package com.calberio.android.eticketing.ui.resumes

import android.content.Context
import com.calberio.android.eticketing.R
import com.calberio.sdk.tools.Formats

data class ResumeProductModelView(
    val item: BasketItem
) {

    fun getName() = item.name

    fun getDescription() =
        item.originDestination?.let {
            "${it.origin.name}\n${it.destination.name}"
        }

    fun getDetail() =
        item.quantity.toString() + " x " + Formats.formatPriceWithCurrencyCode(
            item.price,
            item.currency
        )

    fun getDetailsDescription(context: Context): String {
        return context.getString(
            R.string.mticket_accessibility_resumeproduct,
            item.quantity,
            Formats.formatPrice(item.price, item.currency)
        )
    }

    /**
     * Compares names only, so two items with the same name but a different quantity or price count
     * as equal.
     */
    fun isEqualTo(other: ResumeProductModelView) = item.name == other.getName()
}
