package com.calberio.android.eticketing.domain

import androidx.databinding.ObservableLong
import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.OngoingContractItem

/**
 * The countdown starts at zero, and the screen updates this observable later.
 */
internal fun Contract.toOngoingItem() = OngoingContractItem(
    id = id,
    validationType = validationMethod,
    verificationType = verificationMethod,
    freeTransferRemaining = freeTransferRemaining,
    countDownValue = ObservableLong(0),
    remainingValidations = remainingValidations,
    activeTickets = activeTickets,
    imgUrl = product.imgUrl,
    label = product.label
)
