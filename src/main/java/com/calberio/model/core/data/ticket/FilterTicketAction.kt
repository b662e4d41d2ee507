package com.calberio.model.core.data.ticket

/**
 * An outside request to show only the products whose additional data under [filterKey] is one of
 * [filterValues]; while set, it wins over the user's own filters.
 */
data class FilterTicketAction(
    val filterKey: String,
    val filterValues: List<String>,
)
