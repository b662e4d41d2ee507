/*
 * Converts between stored toggle rows and filter toggles, copying id, value and checked both ways.
 */
@file:JvmName("ToggleFilterEntityKt")

package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.ProductsFilter

/**
 * The stored field is dropped here, which is why the reverse mapping takes it back as an argument.
 */
fun ToggleFilterEntity.toToggleFilter(): ProductsFilter.Toggle = ProductsFilter.Toggle(
    id = id,
    value = value,
    checked = checked
)

/**
 * The stored toggle keeps the product [field] it filters on.
 */
fun ProductsFilter.Toggle.toToggleFilterEntity(field: String): ToggleFilterEntity = ToggleFilterEntity(
    id = id,
    field = field,
    value = value,
    checked = checked
)
