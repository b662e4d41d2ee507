/*
 * Supplies the default bottom-sheet options provider and takes its three collaborators from the
 * Koin scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.common.BottomSheetOptionsProvider
import com.calberio.android.eticketing.ui.common.DefaultBottomSheetOptionsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Caller parameters are ignored, so each dependency must already be registered in the scope.
 */
internal val BottomSheetOptionsProviderDefinition = fun Scope.(
    @Suppress("UNUSED_PARAMETER")
    parameters: ParametersHolder
): BottomSheetOptionsProvider {
    // The declared return type is the interface, so anything resolving it gets the abstraction
    // rather than the default class.
    return DefaultBottomSheetOptionsProvider(
        networkManager = get(),
        prefs = get(),
        tracker = get()
    )
}
