/*
 * Maps a contract to an OngoingContractItem, with activeTickets stored as nbValidation.
 */
package com.calberio.android.eticketing.domain

import androidx.databinding.ObservableLong
import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.OngoingContractItem

internal fun Contract.toOngoingItem() = OngoingContractItem(
    id = id,
    validationMethod = validationMethod,
    verificationMethod = verificationMethod,
    hasFreeTransferRemaining = freeTransferRemaining,
    remainingTime = ObservableLong(0),
    remainingValidations = remainingValidations,
    nbValidation = activeTickets,
    imageUrl = product.imgUrl,
    name = product.label
)
