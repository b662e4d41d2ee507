/*
 * Converts evidence records into EvidenceItem values and picks out the uploaded ones that are
 * still valid. Evidence lists become UploadedEvidenceItem values, with their status mapped one to
 * one. A ProductEvidence becomes a MissingEvidenceItem, and keepOnlyValidated reduces uploaded
 * items to their type ids.
 */
@file:JvmName("EvidenceItemKt")

package com.calberio.android.eticketing.data.evidences

import com.calberio.android.eticketing.data.Evidence
import com.calberio.android.eticketing.data.ProductEvidence
import java.util.Date

/**
 * Keeps VALIDATED items whose expiration is null or not before now, in order and with duplicates
 * kept. A validated item that expired yesterday is dropped, while one with no expiration is kept.
 */
fun List<EvidenceItem.UploadedEvidenceItem>.keepOnlyValidated(): List<String> {
    return filter { it.status == EvidenceItem.UploadedEvidenceItem.Status.VALIDATED }
        .filter { item -> item.expiration == null || item.expiration >= Date() }
        .map(EvidenceItem.UploadedEvidenceItem::id)
}

/**
 * A missing evidence has no document yet, so one can be uploaded for it.
 */
fun ProductEvidence.toMissingEvidenceItem() =
    EvidenceItem.MissingEvidenceItem(
        id = id,
        name = name,
        comment = comment,
        uploadEnabled = true
    )

/**
 * The item id comes from typeId, and Evidence.id goes to internalId. An empty list gives an empty
 * list.
 */
fun List<Evidence>.toEvidenceItems() = map { evidence ->
    EvidenceItem.UploadedEvidenceItem(
        id = evidence.typeId,
        internalId = evidence.id,
        name = evidence.name,
        description = evidence.description,
        status = evidence.status.toProofItemStatus(),
        comment = evidence.comment,
        creation = evidence.creation,
        expiration = evidence.expiration,
        filename = evidence.filename
    )
}

/**
 * Used as an expression without else, so this when must name every Evidence.Status value and stops
 * compiling if one is added.
 */
fun Evidence.Status.toProofItemStatus(): EvidenceItem.UploadedEvidenceItem.Status {
    return when (this) {
        Evidence.Status.REFUSED -> EvidenceItem.UploadedEvidenceItem.Status.REFUSED
        Evidence.Status.UNKNOWN -> EvidenceItem.UploadedEvidenceItem.Status.UNKNOWN
        Evidence.Status.VALIDATED -> EvidenceItem.UploadedEvidenceItem.Status.VALIDATED
        Evidence.Status.WAITING -> EvidenceItem.UploadedEvidenceItem.Status.WAITING
        Evidence.Status.NOT_UPLOADED -> EvidenceItem.UploadedEvidenceItem.Status.NOT_UPLOADED
    }
}
