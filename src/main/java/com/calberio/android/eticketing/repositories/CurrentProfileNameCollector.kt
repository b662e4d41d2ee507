package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.entity.EticketProfileEntity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that transforms [EticketProfileEntity] objects into [String].
 * It checks if the user profile is enabled in the repository before emitting the profile name.
 *
 * @param collector The collector for the flow.
 * @param ticketRepository The ticket repository to check if the user profile is enabled.
 */
class CurrentProfileNameCollector(
    private val collector: FlowCollector<String?>,
    private val ticketRepository: TicketRepository
) : FlowCollector<EticketProfileEntity?> {

    /**
     * Processes the emitted [EticketProfileEntity] and emits a [String] with the profile's first
     * and last name, if available and user profile is enabled.
     *
     * @param value The emitted [EticketProfileEntity] or null.
     */
    override suspend fun emit(value: EticketProfileEntity?) {
        // Names are joined with one space; a null profile yields null here.
        val toSend = value?.let { listOf(it.firstName, it.lastName).joinToString(" ") }
        // A null is emitted whenever profiles are disabled, even if a profile exists, so
        // downstream always receives one value per upstream emission.
        collector.emit(if (toSend != null && ticketRepository.userProfileEnabled) toSend else null)
    }
}
