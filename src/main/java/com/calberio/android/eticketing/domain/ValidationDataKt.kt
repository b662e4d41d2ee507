@file:JvmName("ValidationDataKt")

package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.ValidationData
import com.calberio.android.eticketing.request.ValidationRequest

/**
 * The request that validates [ValidationData]'s units of its contract, timestamped now.
 */
internal fun ValidationData.toValidationRequest() = ValidationRequest(
    contractId = contractId,
    numberOfUnitsToBeValidated = numberOfUnitsToBeValidated,
    qrCodeTagId = qrCodeTagId,
    lat = lat,
    lng = lng,
    gateId = gateId
)
