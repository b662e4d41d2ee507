/*
 * Data binding adapter that writes a ticket count line such as "3 tickets" into a text view and
 * renders it as HTML.
 */
package com.calberio.android.eticketing.ui.home

import android.os.Build
import android.text.Html
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.home.HomeTicket

object HomeItemDataBindingAdapters {

    @BindingAdapter(value = ["homeTicketName"])
    @JvmStatic
    fun bindHomeTicketName(textView: AppCompatTextView, ticket: HomeTicket) {
        // The plural suffix follows the count: howMany 1 gives "", howMany 3 gives "s".
        val string = textView.context.getString(
            R.string.home_ticketing_count_display,
            ticket.howMany.toString(),
            if (ticket.howMany > 1) "s" else "",
            ticket.label
        )
        // API 24 and above take the flags overload; older versions use the deprecated one.
        textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(string, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(string)
        }
    }
}
