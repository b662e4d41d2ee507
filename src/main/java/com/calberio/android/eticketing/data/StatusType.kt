/*
 * Three plain constants; ACTIVE and CONSUMED are the two definite contract states.
 */
package com.calberio.android.eticketing.data

/**
 * Status of a contract as the back end sends it; anything it does not know parses to null and is
 * mapped to UNKNOWN by the parsers.
 */
enum class StatusType {
    ACTIVE,
    CONSUMED,
    UNKNOWN
}
