/*
 * A suspend operator, called like a function from inside a coroutine.
 */
package com.calberio.feature.interop.bilettique.repository

/**
 * Lets another feature drop every ticketing profile stored on the device.
 */
interface DeleteAllProfiles {
    suspend operator fun invoke()
}
