/*
 * Converts parsed evidence responses into Evidence values and skips any entry missing id, typeId,
 * name or description: those !! checks throw, the failure is passed to Timber.parser with the
 * response, and the catch returns null, which mapNotNull discards.
 */
@file:JvmName("EvidencesResponseKt")

package com.calberio.android.eticketing.data

import com.calberio.log.Timber

internal fun List<EvidenceResponse>.toProductEvidence(): List<Evidence> =
    mapNotNull { response ->
        try {
            // Status must exactly match an enum name, so "validated" or a null status becomes
            // UNKNOWN rather than dropping the entry; filename is always null here.
            Evidence(
                id = response.id!!,
                typeId = response.typeId!!,
                name = response.name!!,
                description = response.description!!,
                status = runCatching { Evidence.Status.valueOf(response.status!!) }
                    .getOrDefault(Evidence.Status.UNKNOWN),
                comment = response.comment,
                creation = response.creationDate,
                expiration = response.expirationDate,
                filename = null
            )
        } catch (e: Exception) {
            Timber.parser(
                EvidenceResponse::class.simpleName ?: "Unknown",
                response,
                Exception(e)
            )
            null
        }
    }
