/*
 * Lists the events sent to the ticket presentation reducer, which turns each one into presentation
 * states; only EmitTokenError and LoadBackground carry data of their own.
 */
package fr.torrolix.mticketsdk.ui.ticketpresentation

sealed class TicketPresentationAction {
    class ShowTicketProfile : TicketPresentationAction()
    class ShowTicketQR : TicketPresentationAction()
    class EmitTokenError(val throwable: Throwable) : TicketPresentationAction()
    class PressProfileBackButton : TicketPresentationAction()
    class PressQRBackButton : TicketPresentationAction()
    class PressQRButton : TicketPresentationAction()
    class LoadAvatar : TicketPresentationAction()
    class LoadBackground(val isExpired: Boolean): TicketPresentationAction()
}
