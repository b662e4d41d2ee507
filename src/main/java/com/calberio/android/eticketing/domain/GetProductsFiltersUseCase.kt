/*
 * Reads a saved boolean preference and passes it to the filter repository, which returns the
 * filter lists grouped under string keys.
 */
package com.calberio.android.eticketing.domain

import android.content.SharedPreferences
import com.calberio.android.eticketing.data.ProductsFilter
import com.calberio.android.eticketing.repositories.TicketingProductFilterRepository

class GetProductsFiltersUseCase(
    private val repo: TicketingProductFilterRepository,
    private val prefs: SharedPreferences
) {
    suspend operator fun invoke(): Map<String, List<ProductsFilter>> {
        // A missing preference key yields true.
        val onlyRetrieveForSubNetwork: Boolean =
            prefs.getBoolean("pref_key_save_product_filter", true)
        return repo.retrieveProductsFilters(onlyRetrieveForSubNetwork)
    }
}
