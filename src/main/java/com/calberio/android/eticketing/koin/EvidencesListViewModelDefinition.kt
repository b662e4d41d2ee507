/*
 * Builds the evidences list ViewModel, taking the handle from call-site parameters and the
 * remaining dependencies from the Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.evidences.EvidencesListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val EvidencesListViewModelDefinition = fun Scope.(parameters: ParametersHolder): EvidencesListViewModel {
    // Only handle must be passed by the caller at injection time, and the other three arguments
    // resolve from the scope.
    return EvidencesListViewModel(
        stateDelegate = get(),
        handle = parameters.get(),
        getEvidences = get(),
        uploadEvidenceUseCase = get(),
    )
}
