/*
 * Fetches the product list online for a subnetwork by delegating to executeFetchProductOnline,
 * with userId passed as the profile id.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.Product
import com.calberio.core.utilities.result.Result

internal suspend fun TicketRepository.fetchProductLambda(subNetworkId: String, timeStamp: Int, userId: Long?): Result<List<Product>> {
    return executeFetchProductOnline(subNetworkId, profileId = userId)
}
