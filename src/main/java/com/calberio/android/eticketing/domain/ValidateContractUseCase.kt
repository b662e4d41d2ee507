/*
 * Builds a validation request from the data and sends it through the repository's ticket
 * validation, as MakeTransferUseCase does for transfers. The offline path is allowed when
 * enableOffline is true.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

/**
 * Validates units of a contract, online, or offline when [enableOffline] allows it.
 */
class ValidateContractUseCase(private val repository: TicketRepository) {
    suspend operator fun invoke(data: ValidationData, enableOffline: Boolean): Result<Unit> =
        repository.validateTicket(data.toValidationRequest(), enableOffline)
}
