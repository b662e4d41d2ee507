/*
 * Wraps a downstream collector of Contract lists so it accepts ContractEntity lists, converting
 * each entity and enriching it with lookups from TicketRepository before forwarding.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.entity.ContractEntity
import com.calberio.android.eticketing.data.entity.toContract
import com.calberio.android.eticketing.data.updateRemainingTime
import com.calberio.core.utilities.result.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [ContractEntity] to a [Contract] updated with its remaining time
 * (0 on error) and its validation count.
 */
class ContractsMapCollector(private val collector: FlowCollector<List<Contract>>, private val ticketRepository: TicketRepository) :
    FlowCollector<List<ContractEntity>> {
    override suspend fun emit(value: List<ContractEntity>) {
        // Lookups run one contract at a time, in list order.
        val toSend = value.map { contractEntity ->
            val contract = contractEntity.toContract()
            // A failed lookup keeps the contract in the list, with remaining time 0.
            val remainingTime = when (val remainingTimeResult = ticketRepository.retrieveRemainingTime(contractEntity.id)) {
                is Result.Error -> 0L
                is Result.Success -> remainingTimeResult.data
            }
            val validationCount = ticketRepository.validationCounter(contractEntity.id)
            val updateRemainingTime = contract.updateRemainingTime(remainingTime, validationCount)
            return@map updateRemainingTime
        }
        // One emission per upstream list, after every lookup; an empty input forwards an empty
        // list.
        collector.emit(toSend)
    }
}
