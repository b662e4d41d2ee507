/*
 * Two-way mapping between the stored user row and the domain user, copying id, default validation
 * duration and external access token field by field, so a round trip keeps all three.
 */
@file:JvmName("EticketUserEntityKt")

package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.EticketUser

fun EticketUserEntity.toUser(): EticketUser = EticketUser(
    id = id,
    defaultValidationDuration = defaultValidationDuration,
    externalAccessToken = externalAccessToken
)

fun EticketUser.toEntity(): EticketUserEntity = EticketUserEntity(
    id = id,
    defaultValidationDuration = defaultValidationDuration,
    externalAccessToken = externalAccessToken
)
