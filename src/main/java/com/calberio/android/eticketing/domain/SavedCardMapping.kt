package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.SavedCard
import com.calberio.android.eticketing.ui.resumes.FormCard

/**
 * A saved card as the card lists and the payment summary show it.
 */
fun SavedCard.toFormCard(): FormCard = FormCard(
    id = id,
    scheme = scheme,
    expirationDate = expirationDate,
    knownDigits = knownDigits
)
