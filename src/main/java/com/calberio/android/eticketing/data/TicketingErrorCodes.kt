package com.calberio.android.eticketing.data

/**
 * HTTP-style status code returned by the ticketing backend.
 */
internal object TicketingErrorCodes {
    // The user is not in the area where he can buy a ticket.
    const val LOCATION_OUT_OF_RANGE = 480
}
