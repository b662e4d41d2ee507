/*
 * Converts the nullable Gson service-status response into a ServiceStatus, where absent flags
 * become false and an absent product yields no filter descriptors.
 */
@file:JvmName("ServiceStatusResponseKt")

package com.calberio.android.eticketing.data

internal fun ServiceStatusResponse.toStatus(): ServiceStatus {
    return ServiceStatus(
        parameters?.fineActive ?: false,
        parameters?.ticketingActive ?: false,
        product.toFilterDescriptors()
    )
}

/**
 * A null receiver or null filter list gives an empty list, and mapNotNull leaves out incomplete
 * entries.
 */
internal fun FilterDescriptorsResponse?.toFilterDescriptors() = this?.filters?.mapNotNull { it.toFilterDescription() } ?: emptyList()

// Descriptors missing any of their fields are dropped
internal fun FilterDescriptorResponse.toFilterDescription() = name?.let {
    labelField?.let { labelField ->
        orderField?.let { orderField ->
            type?.let { type -> FilterDescriptor(it, labelField, orderField, type) }
        }
    }
}
