/*
 * Converts validation history records to stored entities and back by copying fields one to one.
 */
@file:JvmName("ValidationEntityKt")

package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.ValidationHistory

/**
 * userId and profileId come from the parameters, and id keeps its default of 0. A null network
 * becomes an empty string, so reading it back gives "" rather than null.
 */
internal fun ValidationHistory.toEntity(userId: Int, profileId: Long?): ValidationEntity = ValidationEntity(
    validationTimestamp = validationTimestamp,
    network = network ?: "",
    qrCode = qrCode,
    supportId = supportId,
    userId = userId,
    profileId = profileId,
    contractId = contractId,
    productLabel = productLabel,
    productDescription = productDescription,
    contractValidationId = contractValidationId,
    isATransfer = isATransfer,
    remainingTime = remainingTime,
    transactionState = transactionState,
    numberOfUnitsValidated = numberOfUnitsValidated,
    endValidityDate = endValidityDate
)

/**
 * Maps each entity in order, so an empty list gives an empty list.
 */
internal fun List<ValidationEntity>.toValidations(): List<ValidationHistory> = map { it.toValidation() }

/**
 * The id, userId and profileId fields are not copied back.
 */
internal fun ValidationEntity.toValidation(): ValidationHistory = ValidationHistory(
    validationTimestamp = validationTimestamp,
    qrCode = qrCode,
    supportId = supportId,
    network = network,
    contractId = contractId,
    contractValidationId = contractValidationId,
    productLabel = productLabel,
    productDescription = productDescription,
    isATransfer = isATransfer,
    remainingTime = remainingTime,
    transactionState = transactionState,
    numberOfUnitsValidated = numberOfUnitsValidated,
    endValidityDate = endValidityDate
)
