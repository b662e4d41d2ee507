/*
 * Lists the states the ticket presentation reducer emits: ticket views that carry the ticket,
 * loaded images, button presses, and errors that wrap a Throwable.
 */
package fr.torrolix.mticketsdk.ui.ticketpresentation

import fr.torrolix.ticket.signedticket.entities.EValidation
import fr.torrolix.ticket.signedticket.entities.Image

sealed class TicketPresentationState {
    class OnTicketExpired(val eValidation: EValidation) : TicketPresentationState()
    class OnTicketValid(val eValidation: EValidation) : TicketPresentationState()
    class OnAvatar(val image: Image) : TicketPresentationState()
    /**
     * Emitted when the ticket has no avatar or background URL; the state stream keeps running
     * afterwards.
     */
    class OnNullJsonError(val throwable: Throwable) : TicketPresentationState()
    class OnBackground(val image: Image) : TicketPresentationState()
    class OnBackgroundExpired(val image: Image): TicketPresentationState()
    class OnTicketQR(val eValidation: EValidation) : TicketPresentationState()
    class OnQRButtonPressed() : TicketPresentationState()
    class OnProfileBackButtonPressed() : TicketPresentationState()
    class OnQRBackButtonPressed() : TicketPresentationState()
    class OnTokenError(val throwable: Throwable): TicketPresentationState()
    /**
     * Wraps any error that reached the reducer's merged stream; after it, that stream emits no
     * further states.
     */
    class OnUnknownError(val throwable: Throwable): TicketPresentationState()
}
