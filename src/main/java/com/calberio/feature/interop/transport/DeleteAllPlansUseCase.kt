/*
 * A suspend operator with no result, called like a function from a coroutine.
 */
package com.calberio.feature.interop.transport

/**
 * Deletes the network plans downloaded on the device.
 */
interface DeleteAllPlansUseCase {
    suspend operator fun invoke()
}
