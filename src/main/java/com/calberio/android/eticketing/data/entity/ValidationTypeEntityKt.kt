/*
 * Maps the validation type between its stored and domain forms, matching AUTO and GESTURE by name
 * in both directions.
 */
@file:JvmName("ValidationTypeEntityKt")

package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.ValidationType

internal fun ValidationTypeEntity.toValidationType(): ValidationType {
    // With no else branch, a new entity constant stops this compiling until it is mapped here.
    return when(this) {
        ValidationTypeEntity.AUTO -> ValidationType.AUTO
        ValidationTypeEntity.GESTURE -> ValidationType.GESTURE
    }
}

internal fun ValidationType.toEntity(): ValidationTypeEntity {
    return when(this) {
        ValidationType.AUTO -> ValidationTypeEntity.AUTO
        ValidationType.GESTURE -> ValidationTypeEntity.GESTURE
    }
}
