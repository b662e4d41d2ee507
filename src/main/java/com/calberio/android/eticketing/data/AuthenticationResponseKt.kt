@file:JvmName("AuthenticationResponseKt")

package com.calberio.android.eticketing.data

/**
 * The enrolled ticketing user [userId] that this enrolment answer describes.
 */
fun AuthenticationResponse.toEticketUser(userId: Int): EticketUser = EticketUser(
    id = userId,
    defaultValidationDuration = defaultValidationDuration,
    externalAccessToken = externalAccessToken
)
