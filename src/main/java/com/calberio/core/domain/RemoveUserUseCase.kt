/*
 * A suspending call, invoked like a function, with no arguments and no result.
 */
package com.calberio.core.domain

/**
 * Forgets the signed-in account.
 */
interface RemoveUserUseCase {
    suspend operator fun invoke()
}
