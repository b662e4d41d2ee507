/*
 * Triggers the upload of a sub-network's evidences and returns the repository result on success.
 * Any thrown exception becomes Result.error instead of being rethrown.
 */
package com.calberio.android.eticketing.domain.evidences

import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class UploadEvidenceListUseCase(
    private val repo: TicketRepository
) {
    suspend operator fun invoke(subNetworkId: String) = kotlin.runCatching {
        repo.uploadEvidences(subNetworkId)
    }.fold(
        onSuccess = { it },
        onFailure = { Result.error(it) }
    )
}
