/*
 * Maps contract responses into Contract values.
 */
package com.calberio.android.eticketing.data

/**
 * A null list gives an empty result. One element without id or product throws and fails the whole
 * call.
 */
fun ContractsResponse.parseContracts(): List<Contract> = contracts?.map { it.parse() } ?: emptyList()

/**
 * Null counts become 0 and a null status becomes UNKNOWN. validationProof is stored as qrCode and
 * endDate as expirationDate.
 */
fun ContractResponse.parse(): Contract = Contract(
    creationDate = creationDate,
    freeTransferRemaining = freeTransferRemaining,
    id = id!!,
    onThisSupport = onThisSupport,
    product = product!!.toProduct(),
    remainingTickets = remainingTickets ?: 0,
    remainingValidations = remainingValidations,
    showNotification = showNotification,
    startDate = startDate ?: creationDate, // Falls back to the creation date
    status = status ?: StatusType.UNKNOWN,
    validationMethod = validationMethod.toValidationType(),
    verificationMethod = validationMethod.toVerificationType(),
    activeTickets = activeTickets ?: 0,
    delayBeforeChange = delayBeforeChange,
    qrCode = validationProof,
    expirationDate = endDate,
    supportId = supportId
)
