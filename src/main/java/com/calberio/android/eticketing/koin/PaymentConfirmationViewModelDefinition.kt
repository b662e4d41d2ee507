/*
 * Provides a PaymentConfirmationViewModel, which is built without any dependencies.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.payments.PaymentConfirmationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This parameter exists only to match Koin's definition signature and is never read.
 */
internal val PaymentConfirmationViewModelDefinition = fun Scope.(
    @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder,
): PaymentConfirmationViewModel {
    return PaymentConfirmationViewModel()
}
