package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.Contract
import com.calberio.model.core.data.ticket.ActiveTicket

/**
 * A contract as the app's home shows it: its product's name and its tickets in use.
 */
fun Contract.toActiveTicket(): ActiveTicket = ActiveTicket(
    id = id,
    label = product.label,
    numbervalidated = activeTickets,
    qrCode = qrCode
)
