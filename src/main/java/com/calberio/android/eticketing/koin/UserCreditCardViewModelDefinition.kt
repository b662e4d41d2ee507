/*
 * Provides the credit-card ViewModel and resolves its card listing and deletion dependencies from
 * the scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.ui.cards.UserCreditCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * This is a lambda with an explicit function type rather than an anonymous function, and it has
 * the same receiver and parameter.
 */
internal val UserCreditCardViewModelDefinition: Scope.(parameters: ParametersHolder) -> UserCreditCardViewModel =
    {
        UserCreditCardViewModel(
            getCreditCards = get(),
            deleteCard = get()
        )
    }
