package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.entity.ContractEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A class to map data of type [ContractEntity] to the type [Contract].
 *
 * @property upstream The upstream flow that contains the data of type [ContractEntity].
 * @property ticketRepository The TicketRepository that manages the data fetching.
 */
class ContractsMapFlow(private val upstream: Flow<List<ContractEntity>>, private val ticketRepository: TicketRepository) :
    Flow<List<Contract>> {
    /**
     * Each collection starts a fresh collection of the upstream with a new collector, so every
     * subscriber gets its own mapping and nothing is cached between them.
     */
    override suspend fun collect(collector: FlowCollector<List<Contract>>) {
        upstream.collect(ContractsMapCollector(collector, ticketRepository))
    }
}
