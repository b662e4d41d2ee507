/*
 * Flattens validation records into a sectioned list. Records are sorted by timestamp, newest
 * first, then grouped by the midnight that toMidnight gives. Because groupBy keeps first-seen
 * order, both the days and the rows within each day stay newest first.
 */
@file:JvmName("ValidationHistoryKt")

package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.android.eticketing.ui.histories.HistoryItem
import com.calberio.android.eticketing.util.toMidnight

/**
 * Validations grouped by day, newest first, each day after its header.
 */
internal fun List<ValidationHistory>.toHistory(): List<HistoryItem> =
    sortedByDescending { it.validationTimestamp }
        .groupBy { it.validationTimestamp.toMidnight() }
        .flatMap { (date, validations) -> listOf(HistoryItem.Header(date)) + validations.map { it.toHistoryItem() } }

/**
 * A missing QR code becomes an empty proof string.
 */
internal fun ValidationHistory.toHistoryItem() = HistoryItem.Validation(
    contractId = contractId,
    contractValidationId = contractValidationId,
    name = productLabel,
    nb = numberOfUnitsValidated,
    time = validationTimestamp,
    end = endValidityDate,
    proof = qrCode.orEmpty(),
    isTranfer = isATransfer
)
