/*
 * Wraps a Store read in a Result. It uses fresh, which fetches anew, when refresh is set, and get,
 * which reads the caches first, otherwise.
 */
package com.calberio.android.eticketing.repositories

import com.calberio.core.utilities.result.Result
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.fresh
import com.dropbox.android.external.store4.get
import kotlin.coroutines.cancellation.CancellationException

/**
 * The entry of [key] in a store: fetched again when [refresh] is set, else the cached or stored
 * one (fetched when there is none). A failed fetch is an error; a cancellation is thrown on.
 */
internal suspend fun <K : Any, T : Any> Store<K, T>.getOrLoadFresh(
    key: K,
    refresh: Boolean
): Result<T> = try {
    Result.Success(if (refresh) fresh(key) else get(key))
} catch (e: CancellationException) {
    // Rethrown before the generic catch, so a cancelled coroutine stops rather than turning into
    // an Error.
    throw e
} catch (e: Exception) {
    Result.Error(e)
}
