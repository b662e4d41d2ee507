/*
 * Holds on/off flags for fines and ticketing, together with a list of filter descriptors.
 */
package com.calberio.android.eticketing.data

data class ServiceStatus(
    val fineActive: Boolean,
    val ticketingActive: Boolean,
    val filterDescriptors: List<FilterDescriptor>
)
