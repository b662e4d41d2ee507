package com.`is`.android.sharedextensions

import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.fresh

/**
 * Fetches the single entry of a store that has no key, skipping its cache.
 */
suspend fun <T : Any> Store<Unit, T>.fresh(): T = fresh(Unit)
