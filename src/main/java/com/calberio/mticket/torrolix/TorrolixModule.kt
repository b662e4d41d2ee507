/*
 * A Koin module with one factory, so each request for a DisplayOngoingTicket gets a new
 * DisplayOngoingTicketTorrolix.
 */
package com.calberio.mticket.torrolix

import org.koin.dsl.module

/**
 * The signed ticket's display: the module's screen hands the user's latest validation to it. The
 * app's validation proof stays the QR code that the QR-code module binds.
 */
val torrolixModule = module {
    factory<DisplayOngoingTicket> { DisplayOngoingTicketTorrolix() }
}
