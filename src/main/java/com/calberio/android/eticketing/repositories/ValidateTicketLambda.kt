/*
 * Binds a ValidationRequest and offline flag into a suspend (Int, Long?) function that hands each
 * call to TicketRepository.processValidation.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.core.utilities.result.Result

/*
* Lambda class created in the purpose to keep reference on enableOffline
* */
private class ValidateTicketLambda(private val repository: TicketRepository, private val request: ValidationRequest, private val enableOffline: Boolean) : suspend (Int, Long?) -> Result<Unit> {
    /**
     * Passes false as the fourth argument, where MakeTransferLambda passes true; force goes
     * through as given, null included.
     */
    override suspend operator fun invoke(eticketingId: Int, force: Long?): Result<Unit> =
        repository.processValidation(eticketingId, force, request, false, enableOffline)
}
