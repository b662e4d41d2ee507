/*
 * Binds the ticketing implementation of the authentication module's pre-logout hook.
 */
package com.calberio.android.eticketing.koin

import com.calberio.android.eticketing.domain.logout.TicketingPreLogoutAction
import com.calberio.authentication.domain.logout.PreLogoutAction
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because it is typed as the interface, the scope exposes PreLogoutAction, and its single argument
 * resolves by type.
 */
internal val PreLogoutActionDefinition: Scope.(parameters: ParametersHolder) -> PreLogoutAction = {
    TicketingPreLogoutAction(get())
}
