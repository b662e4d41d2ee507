/*
 * Origin paired with its destinations; toODEntry only builds one with at least one destination.
 */
package com.calberio.android.eticketing.data

data class ODEntry(
    val origin: ODElement,
    val destinations: List<ODElement>
)
