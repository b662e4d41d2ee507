/*
 * Wraps the list of offline validation results in one object.
 */
package com.calberio.android.eticketing.request

data class ValidationResponseOffline(
    val offlineValidations: List<ValidationResponseOfflineItem>,
)
