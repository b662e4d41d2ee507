/*
 * Builds the validation history ViewModel with its validations source, state delegate and proof
 * view.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.histories.validations.ValidationHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * All three dependencies come from the scope, and any supplied parameters are ignored.
 */
internal val ValidationHistoryViewModelDefinition = fun Scope.(
    parameters: ParametersHolder,
) = ValidationHistoryViewModel(
    getValidations = get(),
    stateDelegate = get(),
    proofView = get(),
)
