/*
 * Saves the given filters, keyed by string, through the filter repository.
 */
package com.calberio.android.eticketing.domain

import android.content.SharedPreferences
import com.calberio.android.eticketing.data.ProductsFilter
import com.calberio.android.eticketing.repositories.TicketingProductFilterRepository

/**
 * Keeps the product filters the user set, on the device or for the session as
 * [GetProductsFiltersUseCase] reads them.
 */
class SetProductsFiltersUseCase(
    private val repo: TicketingProductFilterRepository,
    private val prefs: SharedPreferences
) {
    /**
     * The preference pref_key_save_product_filter is read on every call and passed to the
     * repository as its second argument. It is true when the preference was never set.
     */
    suspend operator fun invoke(filters: Map<String, List<ProductsFilter>>) =
        repo.saveProductsFilters(filters, prefs.getBoolean("pref_key_save_product_filter", true))
}
