package com.calberio.model.core.data.ticket

/**
 * A ticket in use: its contract, name, how many of it are validated, and the code that proves it.
 */
data class ActiveTicket(
    val id: String,
    val label: String,
    val numbervalidated: Int,
    val qrCode: String?
)
