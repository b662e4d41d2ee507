/*
 * Maps an OngoingContractResponse onto the OngoingContract model, passing most fields through and
 * supplying defaults when end date or status is missing.
 */
package com.calberio.android.eticketing.data

import java.util.Calendar

internal fun OngoingContractResponse.parse(): OngoingContract {
    // Both validation and verification types are derived from the response's one validationMethod.
    return OngoingContract(
            creationDate = creationDate,
            freeTransferRemaining = freeTransferRemaining,
            id = id.toInt(),
            onThisSupport = onThisSupport,
            product = product.toProduct(),
            showNotification = showNotification,
            startDate = startDate,
            // Without an end date the contract is considered valid for one hour after its start
            endDate = endDate
                    ?: Calendar.getInstance().apply {
                        // For example, a start of 10:15 yields an end date of 11:15.
                        time = startDate
                        add(Calendar.HOUR, 1)
                    }.time,
            status = status
                    ?: StatusType.UNKNOWN,
            validationMethod = validationMethod.toValidationType(),
            verificationMethod = validationMethod.toVerificationType(),
            validationProof = validationProof
    )
}
