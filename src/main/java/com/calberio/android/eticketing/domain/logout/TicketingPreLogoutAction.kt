/*
 * Runs as a pre-logout step that unregisters the ticket repository, suspending until the
 * unregister call returns.
 */
package com.calberio.android.eticketing.domain.logout

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.authentication.domain.logout.PreLogoutAction

class TicketingPreLogoutAction(private val repo: TicketRepository) : PreLogoutAction {

    override suspend operator fun invoke() {
        repo.unregister()
    }
}
