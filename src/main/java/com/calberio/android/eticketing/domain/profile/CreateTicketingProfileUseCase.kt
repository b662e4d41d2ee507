/*
 * Forwards the new profile's parameters to the repository's createProfile and returns its Result
 * as is, with no validation or error mapping here.
 */
package com.calberio.android.eticketing.domain.profile

import com.calberio.android.eticketing.data.TicketingProfileParameters
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class CreateTicketingProfileUseCase constructor(
    private val ticketRepository: TicketRepository
) {

    suspend operator fun invoke(profile: TicketingProfileParameters): Result<Unit> {
        return ticketRepository.createProfile(profile)
    }
}
