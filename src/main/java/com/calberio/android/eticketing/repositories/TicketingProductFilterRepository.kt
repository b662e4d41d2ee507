/*
 * Stores and returns products filters either through the local datasource or in a map kept in
 * memory for the session, chosen by the fromLocal flag on each call. Only ProductsFilter.Toggle
 * entries survive either path, because every save first runs the input through getTogglesFilters.
 * Local saves flatten the per-field lists into entities that carry their field, and local reads
 * group those entities back by field.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.ProductsFilter
import com.calberio.android.eticketing.data.entity.ToggleFilterEntity
import com.calberio.android.eticketing.data.entity.toToggleFilter
import com.calberio.android.eticketing.data.entity.toToggleFilterEntity
import com.calberio.android.eticketing.datasource.TicketingProductFilterLocalDatasource

class TicketingProductFilterRepository(
    private val local: TicketingProductFilterLocalDatasource
) {

    /**
     * Toggle filters kept for the session only, keyed by filter field
     */
    private val toggleFilters = mutableMapOf<String, List<ProductsFilter.Toggle>>()

    /**
     * With fromLocal false, the session map is replaced, not merged: clear runs before putAll.
     */
    suspend fun saveProductsFilters(filters: Map<String, List<ProductsFilter>>, fromLocal: Boolean) {
        if (fromLocal) {
            saveLocalProductFilters(filterMap = filters)
        } else {
            saveSessionProductFilters(filterMap = filters)
        }
    }

    private suspend fun saveLocalProductFilters(filterMap: Map<String, List<ProductsFilter>>) {
        // For {"zone": [toggleA, toggleB]} this passes two entities, each built with field "zone".
        local.saveAllToggleFilters(productFilters = getTogglesFilters(filterMap)
            .flatMap { (field, toggles) ->
                toggles.map { toggle -> toggle.toToggleFilterEntity(field = field) }
            })
    }

    private fun saveSessionProductFilters(filterMap: Map<String, List<ProductsFilter>>) {
        this.toggleFilters.also { filters ->
            filters.clear()
            filters.putAll(getTogglesFilters(filterMap))
        }
    }

    /**
     * Input {"zone": [toggle, otherFilter], "line": [otherFilter]} gives {"zone": [toggle],
     * "line": []}: getOrPut creates a key for every field even when it has no toggles.
     */
    private fun getTogglesFilters(filterMap: Map<String, List<ProductsFilter>>): Map<String, List<ProductsFilter.Toggle>> =
        mutableMapOf<String, MutableList<ProductsFilter.Toggle>>().apply {
            filterMap.forEach { (field, filters) ->
                getOrPut(field) { mutableListOf() }.addAll(filters.filterIsInstance<ProductsFilter.Toggle>())
            }
        }

    suspend fun retrieveProductsFilters(fromLocal: Boolean) = if (fromLocal) {
        retrieveLocalProductsFilters()
    } else {
        retrieveSessionProductsFilters()
    }

    /**
     * Fields saved with an empty toggle list produce no entities, so they are absent here, unlike
     * the session map.
     */
    private suspend fun retrieveLocalProductsFilters(): Map<String, List<ProductsFilter>> =
        local.findAllToggleFilters()
            .groupBy(
                keySelector = { toggleFilterEntity: ToggleFilterEntity -> toggleFilterEntity.field },
                valueTransform = { toggleFilterEntity: ToggleFilterEntity -> toggleFilterEntity.toToggleFilter() }
            )

    /**
     * Returns the same map instance, so a later session save changes what an earlier caller holds.
     */
    private fun retrieveSessionProductsFilters(): Map<String, List<ProductsFilter>> = toggleFilters
}
