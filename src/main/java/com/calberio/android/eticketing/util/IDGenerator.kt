/*
 * Hands out sequential IDs per prefix starting at zero, such as "a0" then "a1"; reset restarts
 * every prefix.
 */
package com.calberio.android.eticketing.util

class IDGenerator {
    private val ids = mutableMapOf<String, Int>()

    fun reset() = ids.clear()

    fun next(prefix: String): String {
        val id = ids[prefix] ?: 0
        ids[prefix] = (id + 1)
        return prefix + id
    }
}
