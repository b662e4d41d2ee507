/*
 * Authenticates the e-ticket user with the given id through the ticket repository and returns its
 * EticketUser result as is.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.EticketUser
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

class GetOrEnrollEticketUserUseCase(val repo: TicketRepository) {
   suspend operator fun invoke(id: Int):Result<EticketUser>{
       return  repo.authenticateTicketUser(id)
    }
}
