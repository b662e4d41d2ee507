/*
 * isUp is true only for UP, so UNKNOWN also counts as not up.
 */
package com.calberio.android.eticketing.data

/**
 * State of the ticketing service as the screens see it.
 */
enum class EticketStatus {
    UNKNOWN,
    UP,
    DOWN,
    NO_CONNECTION,
    NEED_USER_CONNECTION;

    fun isUp(): Boolean = this == UP
}
