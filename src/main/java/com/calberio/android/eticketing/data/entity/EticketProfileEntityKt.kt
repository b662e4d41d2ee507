/*
 * Converts between TicketingProfile and EticketProfileEntity by passing id, support id, names and
 * email across in the same order.
 */
@file:JvmName("EticketProfileEntityKt")

package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.TicketingProfile

fun TicketingProfile.toEntity() =
    EticketProfileEntity(
        id,
        supportId,
        firstName,
        lastName,
        email
    )

/**
 * The entity holds none of the last three TicketingProfile arguments, so they are always filled
 * with null, null and false.
 */
fun EticketProfileEntity.toTicketingProfile() =
    TicketingProfile(
        id,
        supportId,
        firstName,
        lastName,
        email,
        null,
        null,
        false
    )
