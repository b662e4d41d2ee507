/*
 * Creates the validation confirmation ViewModel from a single dependency resolved from the scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.validation.ConfirmValidationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ConfirmValidationViewModelDefinition = fun Scope.(
    @Suppress("UNUSED_PARAMETER")
    parameters: ParametersHolder,
): ConfirmValidationViewModel {
    // The single argument is positional, so Koin resolves it by the constructor's parameter type,
    // and caller parameters are not read.
    return ConfirmValidationViewModel(
        get()
    )
}
