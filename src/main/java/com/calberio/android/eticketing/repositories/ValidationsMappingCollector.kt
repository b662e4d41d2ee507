/*
 * Converts each emitted entity list into ValidationHistory values before forwarding it to the
 * wrapped collector, as ValidationsMappedFlow requires.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.android.eticketing.data.entity.ValidationEntity
import com.calberio.android.eticketing.data.entity.toValidations

import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds the downstream collector and the repository, whose filtering is applied to every list.
 */
internal class ValidationsMappingCollector(
    private val collector: FlowCollector<List<ValidationHistory>>,
    private val repository: TicketRepository,
) : FlowCollector<List<ValidationEntity>> {

    /**
     * Runs once per upstream list, and with(repository) puts filterLocalValidations in scope for
     * the mapped list, so each upstream emission yields exactly one downstream emission.
     */
    override suspend fun emit(value: List<ValidationEntity>) {
        // map entities and drop local validations
        val validations = with(repository) { value.toValidations().filterLocalValidations() }

        // forward results
        collector.emit(validations)
    }
}
