package com.calberio.model.core.data.ticket

/**
 * An outside request (deep link, trip planner) to prefill an origin-destination product of a
 * sub-network: the products screen matches [subNetworkId] against its OD products.
 */
data class CreateTicketAction(
    val subNetworkId: String,
    val originId: String,
    val originName: String,
    val destinationId: String,
    val destinationName: String,
)
