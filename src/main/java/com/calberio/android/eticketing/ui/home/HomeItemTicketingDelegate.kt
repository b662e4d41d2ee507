/*
 * Adds e-ticketing to the home screen. It loads the ticket items, picks them out of the shared
 * home list by type, and supplies the adapter delegate that draws them and reacts to taps. It also
 * sets each ticket's card options from its neighbours, so that tickets in a row read as one group.
 */
package com.calberio.android.eticketing.ui.home

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calberio.android.eticketing.data.home.HomeTicket
import com.calberio.android.eticketing.data.home.HomeTicketHeader
import com.calberio.android.eticketing.domain.GetHomeTicketsUseCase
import com.calberio.android.eticketing.domain.GetOngoingTicketsViewUseCase
import com.calberio.android.eticketing.util.displayDynamicView
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.feature.home.HomeItemDelegate
import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.layouts.HomePanels
import com.calberio.sdktagmanager.SDKTagManager
import com.calberio.sdktagmanager.events.Events
import com.calberio.sdktagmanager.trackbuilder.extras
import com.ncapdevi.fragnav.NavigationFragment
import org.koin.java.KoinJavaComponent

class HomeItemTicketingDelegate(
    private val tickets: GetHomeTicketsUseCase,
    private val ongoingView: GetOngoingTicketsViewUseCase
) : HomeItemDelegate {
    override suspend fun getAdapterItems(): Result<List<HomeItem>> {
        return tickets()
    }

    /**
     * Tapping a ticket shows, in the given fragment, the dynamic view built from that ticket's id
     * and QR code. It then sends a tracking event tagged with the ticket label.
     */
    override fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<HomeItem>>> {
        return listOf(eTicketingDelegate { ticket ->
            fragment.displayDynamicView(ongoingView(ticket.id, ticket.qrCode))
            // The safe call skips tracking when no tag manager was injected, so a tap still opens
            // the view without one.
            tagManager?.track {
                mixpanel(Events.HOME_SHUTTER_TICKET) {
                    extras = extras(Events.TICKET_NAME.value to ticket.label)
                }
            }
        })
    }

    override fun getHomePanelName(): HomePanels {
        return HomePanels.ETICKET_IN_USE
    }

    override fun getFilter(item: HomeItem): Boolean {
        return item is HomeTicket || item is HomeTicketHeader
    }

    override fun setCustomCardOptions(
        list: MutableList<HomeItem>,
        index: Int,
        aboveItem: HomeItem?,
        belowItem: HomeItem?
    ) {
        val item = list[index]
        // Only HomeTicket items are reshaped, and headers keep their own options. The first and
        // fifth flags are true only when the item above is not a ticket, and the second and sixth
        // only when the item below is not a ticket. For example, in three tickets in a row, the
        // first sets the first and fifth flags, the last sets the second and sixth, and the middle
        // sets none of them.
        if (item is HomeTicket) {
            val before = aboveItem is HomeTicket
            val after = belowItem is HomeTicket
            list[index] = item.copy(
                cardOptions = HomeItem.CardOptions(
                    !before,
                    !after,
                    true,
                    true,
                    !before,
                    !after,
                    8
                )
            )
        }
    }

    /**
     * This is resolved lazily through the global Koin instance and is null when no SDKTagManager
     * is bound, so tracking is optional.
     */
    private val tagManager: SDKTagManager? by KoinJavaComponent.getKoin().injectOrNull()
}
