package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.entity.EticketProfileEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
Represents a [Flow] object of [String]?, which emits the current profile name if available
and user profile is enabled.
@param upstream The upstream flow that emits the current profile [EticketProfileEntity].
@param ticketRepository The ticket repository.
 */
class CurrentProfileNameFlow(
    private val upstream: Flow<EticketProfileEntity?>,
    private val ticketRepository: TicketRepository
) : Flow<String?> {

    /**
     * Collect the flow and transform the emitted [EticketProfileEntity] objects
     * to [String] profile names. Emits null if the profile name is not available or user
     * profile is not enabled.
     * @param collector The collector for the flow.
     */
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Every collection re-collects the upstream through a new collector, so the
        // profile-enabled setting is read at emission time, not at construction.
        upstream.collect(CurrentProfileNameCollector(collector, ticketRepository))
    }
}
