/*
 * An abstract suspending call, invoked like a function, that loads the user's active tickets as a
 * Result of a list.
 */
package com.calberio.core.domain

import com.calberio.core.utilities.result.Result
import com.calberio.model.core.data.ticket.ActiveTicket

/**
 * The user's tickets in use, as the app's home shows them; the ticketing feature gives it.
 */
abstract class GetTicketsUseCase {
    abstract suspend operator fun invoke(): Result<List<ActiveTicket>>
}
