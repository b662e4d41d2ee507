/*
 * Converts a parsed contract response into ContractDetail. The dates, status, product and
 * validationProof are force-unwrapped, so a response lacking any of them throws
 * NullPointerException. validationMethod and verificationMethod are both derived from the one
 * validationMethod field.
 */
@file:JvmName("ContractDetailResponseKt")

package com.calberio.android.eticketing.data

fun ContractDetailResponse.toContract(): ContractDetail = ContractDetail(
    id = this.id,
    userId = this.userId,
    productId = this.productId,
    freeTransferRemaining = this.freeTransferRemaining,
    creationDate = this.creationDate!!,
    endDate = this.endDate!!,
    startDate = this.startDate!!,
    status = this.status!!,
    onThisSupport = this.onThisSupport,
    remainingTickets = this.remainingTickets,
    product = this.product!!.toProduct(),
    validationProof = this.validationProof!!,
    validationMethod = this.validationMethod.toValidationType(),
    verificationMethod = this.validationMethod.toVerificationType(),
)
