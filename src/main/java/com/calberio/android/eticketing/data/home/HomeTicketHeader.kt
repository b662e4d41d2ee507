/*
 * Defines a home-screen header identified by its title resource. It matches any HomeItem.Header
 * with the same titleRes. Content equality also compares hasImageDecoration but ignores imgRes, so
 * a change to the image alone counts as unchanged.
 */
package com.calberio.android.eticketing.data.home

import com.calberio.core.feature.home.HomeItem

data class HomeTicketHeader(
    override val titleRes: Int,
    override val imgRes: Int? = null,
    override var hasImageDecoration: Boolean = false
) : HomeItem.Header() {
    override fun isTheSameAs(newItem: HomeItem): Boolean {
        return newItem is HomeItem.Header && titleRes == newItem.titleRes
    }

    override fun hasTheSameContentAs(newItem: HomeItem): Boolean {
        return newItem is HomeItem.Header
                && titleRes == newItem.titleRes
                && hasImageDecoration == newItem.hasImageDecoration
    }
}
