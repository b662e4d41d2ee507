/*
 * Exposes the repository's ticketing user status StateFlow unchanged, so a collector gets the
 * current value at once and then each change.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.TicketingUserStatus
import com.calberio.android.eticketing.repositories.TicketRepository
import kotlinx.coroutines.flow.StateFlow

/**
 * The ticketing user's level (enrolled, with a profile) as it changes.
 */
class GetUserStatusFlowUseCase(private val repository: TicketRepository) {
    operator fun invoke(): StateFlow<TicketingUserStatus> = repository.ticketingUserStatusFlow
}
