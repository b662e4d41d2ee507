/*
 * Forwards a profile update, identified by its Long id and carrying the new parameters, to the
 * repository and returns its Result unchanged, with no checks of its own.
 */
package com.calberio.android.eticketing.domain.profile

import com.calberio.android.eticketing.data.TicketingProfileParameters
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class UpdateTicketingProfileUseCase constructor(
    private val ticketRepository: TicketRepository
) {
    /**
     *@param profileId Profile Id
     *@param profileData Profile Data
     */
    suspend operator fun invoke(profileId: Long, profileData: TicketingProfileParameters): Result<Unit> {
        return ticketRepository.updateProfile(profileId, profileData)
    }
}
