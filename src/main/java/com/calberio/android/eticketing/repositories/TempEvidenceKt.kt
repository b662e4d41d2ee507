/*
 * Converts a TempEvidence into an Evidence.
 */
@file:JvmName("TempEvidenceKt")

package com.calberio.android.eticketing.repositories

import com.calberio.android.eticketing.data.Evidence
import kotlin.random.Random

/**
 * The id comes from Random.nextInt(), so converting the same TempEvidence twice gives different
 * ids; productId and binary are not passed on, and three positional parameters get null.
 */
internal fun TempEvidence.toEvidence() = Evidence(
    id = Random.nextInt(),
    typeId = typeId,
    name = name,
    description = description,
    status = status,
    null,
    null,
    null,
    filename = filename
)
