/*
 * Builds a validation request from the data and sends it through the repository's transfer call
 * rather than its ticket validation. The offline path is allowed when enableOffline is true.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result

/**
 * Uses a correspondence of an ongoing contract (a validation that takes no ticket), or opens a
 * door with it.
 */
class MakeTransferUseCase(private val repository: TicketRepository) {
    suspend operator fun invoke(data: ValidationData, enableOffline: Boolean): Result<Unit> =
        repository.makeTransfer(data.toValidationRequest(), enableOffline)
}
