/*
 * Renders the ticket error composable with fixed string resources, so its layout can be checked
 * without a real error.
 */
package com.calberio.android.eticketing.components

import androidx.compose.runtime.Composable
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.ui.common.EticketMessage

object MTicketErrorComposables {
    @Composable
    fun Preview() {
        // The first argument is null; the remaining three are string resource ids.
        MTicketError(eticketMessage = EticketMessage(null, R.string.mticket_no_ticket_available_header, R.string.mTicket_available_tickets_no_tickets_placeholder_buy_tickets_info_label, R.string.retry))
    }
}
