/*
 * Persisted validation modes; adding or renaming a constant changes what the table can hold.
 */
package com.calberio.android.eticketing.data.entity

/**
 * Stored form of [com.calberio.android.eticketing.data.ValidationType], kept apart so the table
 * does not change with the domain enum.
 */
enum class ValidationTypeEntity {
    AUTO,
    GESTURE
}
