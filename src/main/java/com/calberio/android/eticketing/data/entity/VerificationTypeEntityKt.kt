/*
 * Maps the verification type between its stored and domain forms, matching QRCODE and NONE by name
 * in both directions.
 */
@file:JvmName("VerificationTypeEntityKt")

package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.VerificationType

internal fun VerificationTypeEntity.toVerificationType(): VerificationType {
    return when(this) {
        VerificationTypeEntity.QRCODE -> VerificationType.QRCODE
        VerificationTypeEntity.NONE -> VerificationType.NONE
    }
}

internal fun VerificationType.toEntity(): VerificationTypeEntity {
    // With no else branch, a new domain constant stops this compiling until it is mapped here.
    return when(this) {
        VerificationType.QRCODE -> VerificationTypeEntity.QRCODE
        VerificationType.NONE -> VerificationTypeEntity.NONE
    }
}
