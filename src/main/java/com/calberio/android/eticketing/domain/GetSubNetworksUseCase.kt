/*
 * Returns the repository's sub-network result as is, adding no mapping or error handling of its
 * own.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.SubNetwork
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class GetSubNetworksUseCase(val repo: TicketRepository) {

    suspend operator fun invoke(): Result<List<SubNetwork>> {
        return repo.getSubNetworks()
    }
}
