package com.calberio.android.eticketing.data

/**
 * A stop that can be an origin or a destination of an OD product.
 */
data class ODElement(
    val id: String,
    val name: String
)
