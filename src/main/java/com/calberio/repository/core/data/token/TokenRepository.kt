package com.calberio.repository.core.data.token

/**
 * The sign-in tokens of the account; ticketing only asks whether a user is signed in.
 */
interface TokenRepository {
    fun hasConnectedUser(): Boolean
}
