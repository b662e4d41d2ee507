package com.calberio.android.eticketing.repositories

import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import com.calberio.android.eticketing.data.Contract
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.getOrNull

/*
* Lambda created in the purpose to keep reference of refresh parameter
* */
internal class RetrieveContractsLambda(private val repository: TicketRepository, private val refresh: Boolean) : suspend (Int, Long?) -> Result<List<Contract>> {
    /**
     * Sync failures are swallowed, so this always returns success unless the store call itself
     * throws.
     */
    override suspend fun invoke(merchantId: Int, offerId: Long?): Result<List<Contract>> {
        // key
        val key = Pair(merchantId, offerId)

        // perform a synchronization & ignore failures
        val synchronized = repository.performSync(merchantId).getOrNull()

        // fetch contracts
        val fetch = when {
            // A refresh request or a sync that reported true bypasses the store cache; a failed
            // sync gives null and falls back to a cached get.
            refresh || synchronized == true -> repository.contracts.fresh(key)
            else -> repository.contracts.get(key)
        }

        // just forward results
        return Result.success(fetch)
    }
}
