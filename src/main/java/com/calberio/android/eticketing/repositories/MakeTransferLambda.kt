/*
 * Binds a ValidationRequest and offline flag into a suspend (Int, Long?) function that hands each
 * call to TicketRepository.processValidation.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.core.utilities.result.Result

// like ValidateTicketLambda, but for a transfer
private class MakeTransferLambda(private val repository: TicketRepository, private val request: ValidationRequest, private val enableOffline: Boolean) : suspend (Int, Long?) -> Result<Unit> {

    /**
     * Passes true as the fourth argument, where ValidateTicketLambda passes false; force goes
     * through as given, null included.
     */
    override suspend operator fun invoke(eticketingId: Int, force: Long?): Result<Unit> =
        repository.processValidation(eticketingId, force, request, true, enableOffline)
}
