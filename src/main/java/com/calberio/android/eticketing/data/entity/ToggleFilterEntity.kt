/*
 * Pairs a field name and value with a checked flag and id.
 */
package com.calberio.android.eticketing.data.entity

data class ToggleFilterEntity(
    val id: Int,
    val field: String,
    val value: String,
    val checked: Boolean
)
