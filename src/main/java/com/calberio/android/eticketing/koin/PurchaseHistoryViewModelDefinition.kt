/*
 * Creates the purchase history ViewModel from three dependencies resolved from the scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.histories.purchase.PurchaseHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The return type is inferred from the expression body, and caller parameters are accepted but
 * never read.
 */
internal val PurchaseHistoryViewModelDefinition = fun Scope.(
    parameters: ParametersHolder,
) = PurchaseHistoryViewModel(
    getHistory = get(),
    downloadInvoice = get(),
    stateDelegate = get(),
)
