/*
 * Wraps queued offline validations as one body under offlineValidations.
 */
package com.calberio.android.eticketing.request

data class ValidationRequestOffline(
    val offlineValidations: List<ValidationRequestOfflineItem>
)
