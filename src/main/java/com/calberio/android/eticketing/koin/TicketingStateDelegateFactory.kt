/*
 * Assembles a TicketingStateDelegateImpl from eight use cases resolved in the Koin scope and
 * returns it as the TicketingStateDelegate interface. It injects two distinct GetUserUseCase
 * types, one from the authentication domain and one from the interop auth package, so each type
 * needs its own definition. Construction fails if any of the eight cannot be resolved from this
 * scope.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.GetDeviceEligibilityStatusUseCase
import com.calberio.android.eticketing.domain.GetOrEnrollEticketUserUseCase
import com.calberio.android.eticketing.domain.GetServiceStatusUseCase
import com.calberio.android.eticketing.domain.GetUserStatusFlowUseCase
import com.calberio.android.eticketing.domain.IsUserConnectedUseCase
import com.calberio.android.eticketing.domain.UnRegisterTicketingUserUseCase
import com.calberio.android.eticketing.ui.common.TicketingStateDelegate
import com.calberio.android.eticketing.ui.common.TicketingStateDelegateImpl
import com.calberio.authentication.domain.profile.GetUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TicketingStateDelegateFactory : (Scope, ParametersHolder) -> TicketingStateDelegate {
    /**
     * The arguments are positional and must follow the TicketingStateDelegateImpl constructor
     * order, and the fully qualified name on the third keeps it apart from the imported
     * GetUserUseCase.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TicketingStateDelegate = TicketingStateDelegateImpl(
        scope.get<GetDeviceEligibilityStatusUseCase>(),
        scope.get<GetUserUseCase>(),
        scope.get<com.calberio.feature.interop.auth.GetUserUseCase>(),
        scope.get<GetOrEnrollEticketUserUseCase>(),
        scope.get<UnRegisterTicketingUserUseCase>(),
        scope.get<GetServiceStatusUseCase>(),
        scope.get<IsUserConnectedUseCase>(),
        scope.get<GetUserStatusFlowUseCase>()
    )
}
