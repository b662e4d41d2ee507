/*
 * Builds an AddEvidenceViewModel for Koin, combining a parameter passed by the caller with a
 * dependency taken from the scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.evidences.AddEvidenceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AddEvidenceViewModelDefinition = fun Scope.(parameters: ParametersHolder): AddEvidenceViewModel {
    // The saved-state handle must be supplied at injection time, while the upload use case comes
    // from the container.
    return AddEvidenceViewModel(
        savedStateHandle = parameters.get(),
        uploadEvidenceUseCase = get()
    )
}
