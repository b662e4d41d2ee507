package com.calberio.android.eticketing.data

import java.util.Date

/**
 * Product evidence.
 */
data class Evidence(
    val id: Int,
    val typeId: String,
    val name: String,
    val description: String,
    val status: Status,
    val comment: String?,
    val creation: Date?,
    val expiration: Date?,
    val filename: String?
) {
    /**
     * Statuses parsed from the server map here by exact name; any unmatched or missing value
     * becomes UNKNOWN.
     */
    enum class Status {
        /**
         * No evidence sent.
         */
        NOT_UPLOADED,

        /**
         * Evidence not accepted.
         */
        REFUSED,

        /**
         * Unknown status
         */
        UNKNOWN,

        /**
         * Evidence validated.
         */
        VALIDATED,

        /**
         * Evidence waiting to be validated.
         */
        WAITING
    }
}
