/*
 * Supplies the home screen's current-tickets panel: it loads the ticket contracts, turns each one
 * into a clickable item whose title comes from an HTML string resource, and emits one full-width
 * section, or null when there is nothing to show. Clicking an item displays the ongoing-tickets
 * view built from that contract's id and QR code, then sends an analytics event.
 */
package com.calberio.android.eticketing.domain.home

import android.content.res.Resources

import androidx.core.text.parseAsHtml

import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.android.eticketing.util.displayDynamicView
import com.calberio.core.utilities.result.getOrNull
import com.calberio.homearoundme.widgets.ticketing.ui.CurrentTicket
import com.calberio.model.core.data.layouts.HomePanelsV2
import com.calberio.model.feature.homearoundme.DataSection
import com.calberio.model.feature.homearoundme.Section
import com.calberio.model.feature.homearoundme.WidgetDataProvider
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.trackbuilder.extras

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * [WidgetDataProvider] implementation that looks for any current ETicketing tickets
 */
class GetCurrentTicketsUseCase(
    private val repository: TicketRepository,
    private val ongoingView: GetOngoingTicketsViewUseCase,
    private val sdkTagManager: SDKTagManager,
    private val resources: Resources
) : WidgetDataProvider {

    override val provides: HomePanelsV2
        get() = HomePanelsV2.ETICKET_IN_USE

    override fun invoke(): Flow<Section?> = flow<Section?> {
        // A failed load becomes null through getOrNull, which leads to the null emission below
        // instead of an exception.
        val contracts = repository.retrieveContracts(true).getOrNull()

        // The plural suffix depends only on the count: 1 gives no suffix and 3 gives "s".
        // Contracts with 0 active tickets are still mapped into items.
        val tickets = contracts?.map { c ->
            CurrentTicket(
                title = resources.getString(
                    R.string.home_ticketing_count_display,
                    c.activeTickets.toString(),
                    if (c.activeTickets > 1) "s" else "",
                    c.product.label
                ).parseAsHtml(),
                onCurrentTicketClicked = { fragment ->
                    fragment.displayDynamicView(ongoingView(c.id, c.qrCode))
                    sdkTagManager.track {
                        // Tracked after the view is shown, tagged with the product label as the
                        // ticket name.
                        mixpanel(Events.HOME_SHUTTER_TICKET) {
                            setExtras(
                                extras(
                                    Events.TICKET_NAME.value to c.product.label,
                                )
                            )
                        }
                    }
                }
            )
        }

        // No tickets (or no contracts) emits null so the section gets hidden
        tickets?.takeIf { it.isNotEmpty() }?.let {
            // Exactly one value is emitted per collection.
            emit(
                DataSection(
                    items = it,
                    fullWidth = true
                )
            )
        } ?: emit(null)
    }
}
