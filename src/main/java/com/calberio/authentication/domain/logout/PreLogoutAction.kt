/*
 * A suspending hook, called like a function, that a feature implements to clear its per-user data
 * before sign-out.
 */
package com.calberio.authentication.domain.logout

/**
 * Run by the sign-in module before a user signs out, so each feature can clear what it keeps for
 * that user.
 */
interface PreLogoutAction {
    suspend operator fun invoke()
}
