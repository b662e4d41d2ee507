/*
 * Returns the repository's flow of the current profile name unchanged, and emitted names may be
 * null.
 */
package com.calberio.android.eticketing.domain.profile

import com.calberio.android.eticketing.repositories.TicketRepository
import kotlinx.coroutines.flow.Flow

class GetCurrentTicketingProfileNameUseCase constructor(
    private val repo: TicketRepository
) {
    operator fun invoke(): Flow<String?> {
        return repo.getCurrentProfileNameAsFlow()
    }
}
