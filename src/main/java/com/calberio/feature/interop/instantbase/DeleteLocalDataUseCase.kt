/*
 * Suspending, so the deletion runs in a coroutine and callers await its end.
 */
package com.calberio.feature.interop.instantbase

/**
 * Deletes what the features keep on the device, e.g. before the app moves to another server.
 */
interface DeleteLocalDataUseCase {
    suspend operator fun invoke()
}
