/*
 * Callers await this suspend operator by calling the instance like a function.
 */
package com.calberio.feature.interop.auth

/**
 * Clears what the account features keep about the user.
 */
interface ClearUserDataUseCase {
    suspend operator fun invoke()
}
