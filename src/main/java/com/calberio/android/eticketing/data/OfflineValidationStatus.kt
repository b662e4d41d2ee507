/*
 * Outcome categories for an offline validation; Gson matches incoming values against these
 * constant names.
 */
package com.calberio.android.eticketing.data

enum class OfflineValidationStatus {
    SUCCESSFULLY_SYNCHRONIZED,
    UNKNOWN,
    INVALID_OFFLINE_VALIDATION,
    INVALID_TICKET_OWNER,
}
