/*
 * Converts a profile response into a TicketingProfile, filling missing name fields with empty
 * strings.
 */
@file:JvmName("ProfileResponseKt")

package com.calberio.android.eticketing.data

/**
 * A null id throws through !!; a missing supportId becomes the id as text; only defaultProfile ==
 * false makes it editable, so null counts as not editable.
 */
fun ProfileResponse.toTicketingProfile() = TicketingProfile(
    id = id!!,
    supportId = supportId ?: id.toString(),
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    email = email,
    isEditable = defaultProfile == false
)
