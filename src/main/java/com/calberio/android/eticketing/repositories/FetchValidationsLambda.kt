/*
 * Reads validation history from the validations store, keyed by the (timeStamp, userId) pair, and
 * wraps it as a success.
 */
package com.calberio.android.eticketing.repositories

import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.core.utilities.result.Result

internal suspend fun TicketRepository.fetchValidationsLambda(refresh: Boolean, timeStamp: Int, userId: Long?): Result<List<ValidationHistory>> {
    val key = timeStamp to userId
    // With refresh, fresh skips the cache and refetches; otherwise get can answer from cache.
    return Result.success(
        if (!refresh) validations.get(key) else validations.fresh(
            key
        )
    )
}
