package com.calberio.android.eticketing.data

/**
 * UserStatus is describing the step the user is. It can be called "level" for the ticketing user.
 */
enum class UserStatus {
    /**
     * Levels must stay in ascending order; each check means "at least this level".
     */
    NOT_CONNECTED,
    CONNECTED,
    ENROLLED,
    PROFILE_SELECTED;

    fun isConnected(): Boolean = ordinal >= CONNECTED.ordinal

    fun isEnrolled(): Boolean = ordinal >= ENROLLED.ordinal

    /**
     * True only for PROFILE_SELECTED, the last level, e.g. ENROLLED gives false.
     */
    fun hasProfile(): Boolean = ordinal >= PROFILE_SELECTED.ordinal
}
