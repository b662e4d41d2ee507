/*
 * Named, labelled, ordered filter; TYPE_TOGGLE holds the string for the toggle type.
 */
package com.calberio.android.eticketing.data

data class FilterDescriptor(
    val name: String,
    val label: String,
    val order: String,
    val type: String,
) {
    companion object {
        const val TYPE_TOGGLE = "toggle"
    }
}
