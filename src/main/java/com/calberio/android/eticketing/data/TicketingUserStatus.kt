/*
 * Ordered enrolment levels whose checks compare ordinals, so the constants must stay in ascending
 * order.
 */
package com.calberio.android.eticketing.data

enum class TicketingUserStatus {
    NOT_ENROLLED,
    ENROLLED,
    PROFILE_SELECTED;

    val isEnrolled: Boolean
        get() = ordinal >= ENROLLED.ordinal

    fun hasProfile(): Boolean = ordinal >= PROFILE_SELECTED.ordinal
}
