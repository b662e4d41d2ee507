/*
 * Creates the sub-network ViewModel with its use case and state delegate taken from the scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.subnetwork.SubNetworkViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters go unused, and both arguments resolve by type from the scope.
 */
internal val SubNetworkViewModelDefinition = fun Scope.(
    parameters: ParametersHolder,
) = SubNetworkViewModel(
    getSubNetworks = get(),
    stateDelegate = get(),
)
