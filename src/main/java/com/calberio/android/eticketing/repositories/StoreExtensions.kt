package com.calberio.android.eticketing.repositories

import com.calberio.core.utilities.result.Result
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get

/**
 * The user's and profile's entry of a store: fetched again when [refresh] is set, else the
 * cached or stored one (fetched when there is none). A failed fetch is an error.
 */
internal suspend fun <T : Any> Store<Pair<Int, Long?>, T>.getOrLoadFresh(
    userId: Int,
    profileId: Long?,
    refresh: Boolean
): Result<T> = try {
    val key = userId to profileId
    Result.Success(if (refresh) fresh(key) else get(key))
} catch (e: Exception) {
    Result.Error(e)
}
