/*
 * Product filter types; a toggle pairs an id and value with a checked flag that defaults to true
 * and can be changed.
 */
package com.calberio.android.eticketing.data

sealed class ProductsFilter(open val id: Int) {
    data class Toggle(override val id: Int, val value: String, var checked: Boolean = true) :
        ProductsFilter(id)
}
