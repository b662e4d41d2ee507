/*
 * Outcome of one offline validation after synchronisation: accepted or rejected.
 */
package com.calberio.android.eticketing.request

/**
 * What the back end did with an offline validation sent for synchronisation.
 */
enum class ValidationOfflineStatus {
    SUCCESSFULLY_SYNCHRONIZED,
    INVALID_OFFLINE_VALIDATION
}
