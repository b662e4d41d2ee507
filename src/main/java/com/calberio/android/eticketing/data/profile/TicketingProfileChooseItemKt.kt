/*
 * Maps between TicketingProfile and its chooser row. The checked flag exists only on the row:
 * toTicketingProfile drops it.
 */
package com.calberio.android.eticketing.data.profile

import com.calberio.android.eticketing.data.TicketingProfile

fun TicketingProfileChooseItem.toTicketingProfile(): TicketingProfile {
    return TicketingProfile(
        id = id,
        supportId = supportId,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        birthdate = birthdate,
        isEditable = isEditable
    )
}

/**
 * A profile is checked only when its id equals defaultId, so defaultId 5 checks the profile with
 * id 5, and a null defaultId checks none.
 */
fun TicketingProfile.toProfileChooser(defaultId: Long?): TicketingProfileChooseItem {
    return TicketingProfileChooseItem(
        id = id,
        supportId = supportId,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        birthdate = birthdate,
        isEditable = isEditable,
        checked = defaultId == this.id
    )
}
