/*
 * Converts between the domain Contract and the Room ContractEntity field by field, delegating the
 * nested product and the validation and verification methods to their own converters. user_id and
 * profile_id exist only on the entity: toEntity takes them as arguments, and toContract leaves
 * them out.
 */
@file:JvmName("ContractEntityKt")

package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.Contract

/**
 * Named arguments keep every value bound to the right field whatever the constructor order; a
 * field added to both classes must also be added here and in toContract.
 */
fun Contract.toEntity(userId: Int, profileId: Long?) = ContractEntity(
    creationDate = creationDate,
    status = status,
    startDate = startDate,
    id = id,
    freeTransferRemaining = freeTransferRemaining,
    onThisSupport = onThisSupport,
    product = product.toEntity(),
    remainingTickets = remainingTickets,
    remainingValidations = remainingValidations,
    showNotification = showNotification,
    validationMethod = validationMethod.toEntity(),
    verificationMethod = verificationMethod.toEntity(),
    activeTickets = activeTickets,
    delayBeforeChange = delayBeforeChange,
    qrCode = qrCode,
    expirationDate = expirationDate,
    user_id = userId,
    profile_id = profileId,
    supportId = supportId,
)

/**
 * The row's user_id and profile_id are not carried over, so a caller that needs that scope must
 * keep it alongside the returned Contract.
 */
fun ContractEntity.toContract() = Contract(
    creationDate = creationDate,
    status = status,
    startDate = startDate,
    id = id,
    freeTransferRemaining = freeTransferRemaining,
    onThisSupport = onThisSupport,
    product = product.toProduct(),
    remainingTickets = remainingTickets,
    remainingValidations = remainingValidations,
    showNotification = showNotification,
    validationMethod = validationMethod.toValidationType(),
    verificationMethod = verificationMethod.toVerificationType(),
    activeTickets = activeTickets,
    delayBeforeChange = delayBeforeChange,
    qrCode = qrCode,
    expirationDate = expirationDate,
    supportId = supportId,
)
