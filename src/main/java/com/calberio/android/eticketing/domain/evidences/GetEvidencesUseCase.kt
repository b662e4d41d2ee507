/*
 * Fetches evidences for a sub-network from the repository and converts a successful payload into
 * uploaded evidence items with toEvidenceItems. A repository error is handed back unchanged.
 */
package com.calberio.android.eticketing.domain.evidences

import com.calberio.android.eticketing.data.evidences.EvidenceItem
import com.calberio.android.eticketing.data.evidences.toEvidenceItems
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class GetEvidencesUseCase(
    private val repo: TicketRepository
) {
    suspend operator fun invoke(
        subNetworkId: String,
        refresh: Boolean
    ): Result<List<EvidenceItem.UploadedEvidenceItem>> {
        // Named arguments pass the sub-network id and refresh flag straight through.
        return when (val result = repo.getEvidences(subNetworkId = subNetworkId, refresh = refresh)) {
            is Result.Success -> Result.Success(
                result.data.toEvidenceItems()
            )
            is Result.Error -> result
        }
    }
}
