/*
 * Forwards the service status request straight to the ticket repository, adding no mapping or
 * error handling of its own.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.ServiceStatus
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class GetServiceStatusUseCase(val repo: TicketRepository) {

    suspend operator fun invoke(): Result<ServiceStatus> {
        return repo.getServiceStatus()
    }

}
