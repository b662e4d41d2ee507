/*
 * Assembles the filters ViewModel: the handle arrives as an injection parameter, while resources,
 * state delegate, preferences and three product use cases come from the scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.filters.FiltersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val FiltersViewModelDefinition = fun Scope.(parameters: ParametersHolder): FiltersViewModel {
    // Named arguments keep scope-resolved values matched to the right constructor parameters if
    // the order changes.
    return FiltersViewModel(
        resources = get(),
        handle = parameters.get(),
        stateDelegate = get(),
        prefs = get(),
        getProducts = get(),
        getProductFilters = get(),
        setProductFilters = get(),
    )
}
