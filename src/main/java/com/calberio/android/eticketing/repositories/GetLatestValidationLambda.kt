/*
 * Looks up the most recent offline validation of a contract in local storage and converts it to a
 * ValidationHistory.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.android.eticketing.data.entity.toValidation
import com.calberio.core.utilities.result.Result

internal suspend fun TicketRepository.getLatestValidationLambda(contractId: String, timeStamp: Int, userId: Long?): Result<ValidationHistory> {
    return local.findMostRecentOfflineValidation(contractId).run {
        // An error passes through unchanged; only a success is mapped.
        when (this) {
            is Result.Error -> this
            is Result.Success -> Result.Success(data.toValidation())
        }
    }
}
