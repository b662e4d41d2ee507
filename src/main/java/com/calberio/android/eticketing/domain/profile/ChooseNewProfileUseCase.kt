/*
 * Converts the chosen list item into a ticketing profile and asks the repository to make it the
 * selected profile, returning the repository's Result unchanged.
 */
package com.calberio.android.eticketing.domain.profile

import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.data.profile.toTicketingProfile
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class ChooseNewProfileUseCase constructor(
    private val repo: TicketRepository
) {
    suspend operator fun invoke(profile: TicketingProfileChooseItem): Result<Unit> =
        repo.selectNewProfile(profile.toTicketingProfile())
}
