/*
 * Loads the products and the user's saved filters, then merges them with the filter descriptors
 * into one list of FiltersItem for the screen. Products load when the eticket status reports up,
 * and user filters reload whenever filterDescriptors emits. Both paths end in buildFiltersItem,
 * which does nothing until all three inputs are present. It rebuilds _newFiltersMap, a working set
 * of toggles that switch taps change and saveFilters persists. A footer switch keeps the "remember
 * filters" choice in SharedPreferences, separate from the filters themselves.
 */
package com.calberio.android.eticketing.ui.filters

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.`is`.android.sharedextensions.replace
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.EticketStatus
import com.calberio.android.eticketing.data.FilterDescriptor
import com.calberio.android.eticketing.data.ProductsFilter
import com.calberio.android.eticketing.data.UserStatus
import com.calberio.android.eticketing.data.filters.FiltersItem
import com.calberio.android.eticketing.domain.GetProductsFiltersUseCase
import com.calberio.android.eticketing.domain.GetProductsUseCase
import com.calberio.android.eticketing.domain.SetProductsFiltersUseCase
import com.calberio.android.eticketing.ui.buys.BuyItem
import com.calberio.android.eticketing.ui.common.TicketingBaseViewModel
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.util.IDGenerator
import com.calberio.core.util.coroutines.task
import kotlinx.coroutines.launch

/**
 * This is a ViewModel to manage filters
 *
 * When the products, the filters descriptors and the filters defined by the user are loaded :
 * - it sets defaults values to not already defined settings
 * - it builds a corresponding [FiltersItem] list, and updates [filters]
 */
internal class FiltersViewModel(
    val resources: Resources,
    val handle: SavedStateHandle,
    stateDelegate: TicketingStateDelegate,
    private val prefs: SharedPreferences,
    private val getProducts: GetProductsUseCase,
    private val getProductFilters: GetProductsFiltersUseCase,
    private val setProductFilters: SetProductsFiltersUseCase

) : TicketingBaseViewModel(stateDelegate) {

    // filters, generated from user filters for each descriptor, and filters data
    private val _filters = MediatorLiveData<List<FiltersItem>>()

    /**
     * Read-only view of _filters, so only this class publishes new lists.
     */
    val filters: LiveData<List<FiltersItem>> get() = _filters

    /**
     * A null eticketStatus counts as not up, so the service is marked down instead of loading
     * products.
     */
    override fun onStatusChanged(userStatus: UserStatus, eticketStatus: EticketStatus?) {
        if (eticketStatus?.isUp() == true) {
            loadProducts()
        } else {
            setServiceDown(false)
        }
    }

    /**
     * Cached inputs for buildFiltersItem; each stays null until its load finishes, and the build
     * returns early while either is null.
     */
    private var _filtersMap: Map<String, List<ProductsFilter>>? = null
    private var _products: List<BuyItem>? = null
    /**
     * Keyed by descriptor label; refilled on every successful build and changed in place by switch
     * taps.
     */
    private val _newFiltersMap = mutableMapOf<String, MutableList<ProductsFilter>>()
    /**
     * Reset at the start of each build so header and divider ids are generated afresh for the new
     * list.
     */
    private val idGenerator = IDGenerator()

    init {
        initBase()
        // Every descriptor emission reloads the user filters, which then triggers a rebuild.
        _filters.addSource(filterDescriptors) { loadFilters() }
    }

    /**
     * Load products
     */
    private fun loadProducts() {
        resetErrors()

        viewModelScope.task(loading = mutableLoading) {
            request {
                // The mode argument comes from the saved state handle.
                getProducts(handle.get<String>("ETICKETING_ARG_MODE") ?: "")
            }

            success {
                _products = it
                // If the user filters or descriptors are not ready yet, this build returns early
                // and the later load rebuilds.
                buildFiltersItem()
            }

            error {
                // loadProducts is passed as the retry action for server errors.
                processServerError(it, { loadProducts() }) { message -> setError(message) }
            }
        }
    }

    private fun loadFilters() {
        viewModelScope.launch {
            // Unlike loadProducts, this load sets no loading flag and has no error branch.
            _filtersMap = getProductFilters()
            buildFiltersItem()
        }
    }



    /**
     * Persists the products filters
     */
    fun saveFilters() {
        viewModelScope.launch {
            // Saves whatever toggles the last build produced, including switch changes made since;
            // before any build the map is empty.
            setProductFilters(_newFiltersMap)
        }
    }

    /**
     * This method combines :
     * - products
     * - descriptors : filters elements such as "Type", "Network", ...
     * - filters selected by the user
     */
    private fun buildFiltersItem() {
        idGenerator.reset()

        val userFiltersMap = _filtersMap ?: return
        val descriptors = filterDescriptors.value ?: return
        val products = _products ?: return
        // Cleared only after all inputs are present, so an incomplete build leaves the previous
        // toggles intact.
        _newFiltersMap.clear()

        val list = descriptors.flatMap {
            buildItems(it, userFiltersMap, products)
        }

        val newList = list + buildFooterItems()
        _filters.value = newList
    }

    /**
     * For each type of filter build binded item
     */
    private fun buildItems(
        filterDesc: FilterDescriptor,
        userFiltersMap: Map<String, List<ProductsFilter>>,
        products: List<BuyItem>
    ): List<FiltersItem> {
        // Only "toggle" descriptors produce rows; any other type contributes nothing.
        return when (filterDesc.type) {
            "toggle" -> {
                val toggleFilterMap =
                    userFiltersMap[filterDesc.label]?.filterIsInstance<ProductsFilter.Toggle>()
                buildToggleItem(toggleFilterMap, filterDesc, products)
            }
            else -> emptyList()
        }
    }

    private fun buildToggleItem(
        toggleUserFilterMap: List<ProductsFilter.Toggle>?,
        filterDesc: FilterDescriptor,
        products: List<BuyItem>
    ): List<FiltersItem> {
        val objects = mutableListOf<FiltersItem>()

        // Products missing either value are skipped. For (2,"Bus"), (1,"Tram"), (3,"Bus"), sorting
        // gives Tram, Bus, Bus, and distinct keeps the first of each: Tram, Bus.
        val labels = products.mapNotNull { product ->
            val order = product.getFilterOrder(filterDesc.order)
            val label = product.getFilterLabel(filterDesc.label)
            if (order != null && label != null) Pair(order, label) else null
        }.sortedBy { it.first }.map { it.second }.distinct()

        // The header and divider are added even when no product has a label.
        objects.add(FiltersItem.Header(idGenerator.next(HEADER_ID), filterDesc.name))
        objects.add(FiltersItem.Divider(idGenerator.next(DIVIDER_ID)))

        // A label with no saved toggle starts checked. The id hashes label plus descriptor label,
        // e.g. "Bus" + "network" hashes "Busnetwork".
        labels.forEach { label ->
            val toggleFilter = ProductsFilter.Toggle(
                id = (label + filterDesc.label).hashCode(),
                value = label,
                checked = toggleUserFilterMap?.firstOrNull { it.value == label }?.checked ?: true
            )
            // The map is cleared at the start of each rebuild, so it holds one Toggle per label,
            // and saveFilters persists those.
            _newFiltersMap.getOrPut(filterDesc.label) { mutableListOf() }.add(toggleFilter)
            // The switch id is the toggle id as a string, which setFilterSwitchState matches
            // against.
            objects.add(FiltersItem.Switch(toggleFilter.id.toString(), toggleFilter.value, toggleFilter.checked))
        }

        return objects
    }

    /**
     * On switch selection, toggles either the save preference or the matching filter
     */
    fun updateFilterSwitch(switch: FiltersItem.Switch) {
        // The save switch is told apart only by its fixed id.
        if (switch.id == SWITCH_SAVE_ID) {
            setSaveSwitchState(switch)
        } else {
            setFilterSwitchState(switch)
        }
    }

    private fun setFilterSwitchState(s: FiltersItem.Switch) {
        // The incoming switch carries the old state, so the model toggle and the shown row both
        // get its negation.
        _newFiltersMap.values.forEach {
            it.filterIsInstance<ProductsFilter.Toggle>().find { toggleFilter -> toggleFilter.id.toString() == s.id }?.apply {
                checked = !s.checked
                updateListItem(s.copy(checked = !s.checked))
            }
        }
    }

    private fun setSaveSwitchState(s: FiltersItem.Switch) {
        // The tapped switch holds its previous state; the new state is its negation.
        val checked = !s.checked
        with(prefs.edit()) {
            // Same key the footer reads back with a default of true.
            putBoolean("pref_key_save_product_filter", checked)
            apply()
        }

        updateListItem(s.copy(checked = checked))
    }

    /**
     * Prefixes for generated row ids; SWITCH_SAVE_ID is used as the save switch's full id.
     */
    internal companion object {
        private const val DIVIDER_ID = "Divider"
        private const val HEADER_ID = "Header"
        private const val SWITCH_SAVE_ID = "Switch"

    }

    private fun buildFooterItems(): MutableList<FiltersItem> {
        val objects = mutableListOf<FiltersItem>()

        val dividerId = idGenerator.next(DIVIDER_ID)
        objects.add(FiltersItem.Divider(dividerId))
        val labelId = resources.getString(R.string.mTicket_product_filters_memorize)
        // Defaults to checked when the preference has never been written.
        val checked = prefs.getBoolean("pref_key_save_product_filter", true)
        objects.add(FiltersItem.Switch(SWITCH_SAVE_ID, labelId, checked))
        return objects
    }

    private fun updateListItem(filtersItem: FiltersItem) {
        // Swaps in the item whose id matches; if no list has been published yet, the value stays
        // null.
        _filters.value = _filters.value?.replace(filtersItem) { it.id == filtersItem.id }
    }


}
