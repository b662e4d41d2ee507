/*
 * Adapts a flow of validation entity lists into a flow of ValidationHistory lists, converting each
 * list only while it is being collected.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.android.eticketing.data.entity.ValidationEntity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ValidationsMappedFlow(
    private val flow: Flow<List<ValidationEntity>>,
    private val repository: TicketRepository,
) : Flow<List<ValidationHistory>> {

    /**
     * Each collect starts a fresh collection of the upstream flow and wraps the downstream
     * collector, so every entity list is converted before delivery.
     */
    override suspend fun collect(collector: FlowCollector<List<ValidationHistory>>) = flow.collect(ValidationsMappingCollector(collector, repository))
}
