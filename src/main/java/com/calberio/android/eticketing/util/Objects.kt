package com.calberio.android.eticketing.util

/**
 * Null-safe comparisons for the adapters' diffing.
 */
object Objects {

    /**
     * True when both are null or [a] equals [b].
     */
    fun equals(a: Any?, b: Any?): Boolean = a == b
}
