/*
 * Contract for opening the ongoing-ticket screen for a given token.
 */
package com.calberio.mticket.torrolix

import android.content.Context

interface DisplayOngoingTicket {
   fun displayOnGoing(context: Context, token: String)
}
