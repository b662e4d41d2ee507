/*
 * Builds the home screen's e-ticket section from the shared tickets use case: each ticket becomes
 * a HomeTicket, and a title header goes in front when there is at least one.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.home.HomeTicket
import com.calberio.android.eticketing.data.home.HomeTicketHeader
import com.calberio.core.domain.GetTicketsUseCase
import com.calberio.core.feature.home.HomeItem
import com.calberio.core.utilities.result.Result

class GetHomeTicketsUseCase(private val tickets: GetTicketsUseCase) {
    suspend operator fun invoke(): Result<List<HomeItem>> {
        val list = mutableListOf<HomeItem>()
        when (val result = tickets()) {
            is Result.Success -> {
                list.addAll(result.data.map {
                    HomeTicket(
                        id = it.id,
                        label = it.label,
                        howMany = it.numbervalidated,
                        qrCode = it.qrCode
                    )
                })
                if (list.isNotEmpty()) {
                    // Index 0 puts the header first, so two tickets give header, ticket, ticket.
                    list.add(0, HomeTicketHeader(R.string.home_bottom_eticket_title))
                }
            }
            is Result.Error -> Unit

        }
        // An error from tickets() also ends here as Success with an empty list, so callers cannot
        // tell a failure from having no tickets.
        return Result.Success(list)
    }
}
