/*
 * A suspending call, invoked like a function, with no arguments and no result.
 */
package com.calberio.core.domain

/**
 * Forgets the sign-in tokens of the account.
 */
interface RemoveAuthTokensUseCase {
    suspend operator fun invoke()
}
