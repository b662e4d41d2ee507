/*
 * Pairs an offline validation request with the status given to it.
 */
package com.calberio.android.eticketing.request

data class ValidationResponseOfflineItem(
    val validationRequest: ValidationRequestOfflineItem,
    val validationType: ValidationOfflineStatus,
)
