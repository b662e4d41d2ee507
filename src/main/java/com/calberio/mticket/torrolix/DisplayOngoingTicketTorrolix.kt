/*
 * Starts TicketPresentationActivity from the given context, passing the token as the "token"
 * extra.
 */
package com.calberio.mticket.torrolix

import android.content.Context
import android.content.Intent
import android.os.Bundle

import fr.torrolix.mticketsdk.ui.TicketPresentationActivity

class DisplayOngoingTicketTorrolix : DisplayOngoingTicket {
   override fun displayOnGoing(context: Context, token: String) {
      val intent = Intent(context, TicketPresentationActivity::class.java)
      val b = Bundle()
      // Uses the same "token" key that the view use cases put in their args.
      intent.putExtra("token", token)
      intent.putExtras(b)
      context.startActivity(intent)
   }
}
