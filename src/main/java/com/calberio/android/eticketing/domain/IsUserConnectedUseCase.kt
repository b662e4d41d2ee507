/*
 * Answers whether a user is signed in by asking the token repository, without suspending.
 */
package com.calberio.android.eticketing.domain

import com.calberio.repository.core.data.token.TokenRepository

/**
 * Whether a user is signed in to the app.
 */
class IsUserConnectedUseCase(private val tokenRepository: TokenRepository) {
    operator fun invoke(): Boolean = tokenRepository.hasConnectedUser()
}
