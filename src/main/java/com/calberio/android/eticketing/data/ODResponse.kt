/*
 * Turns the Gson origin-destination response into ODEntry values, silently dropping unusable data
 * at both the element level and the entry level.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class ODResponse(
    @SerializedName("originDestinations")
    val originDestinations: List<ODResponseEntry> = listOf()
)


fun ODResponse.toODEntries(): List<ODEntry> = originDestinations.mapNotNull { it.toODEntry() }

fun ODResponseEntry.toODEntry(): ODEntry? {
    val destinations = this.destinations.mapNotNull { it.toODElement() }
    // Example: destinations [complete, missing name] keep one element; an entry with no complete
    // destination, or with a null or incomplete origin, yields null and is skipped by toODEntries.
    return if (destinations.isNotEmpty() && origin != null) {
        val originElement = origin.toODElement() ?: return null
        ODEntry(
            origin = originElement,
            destinations = destinations
        )
    } else return null
}

fun ODResponseElement.toODElement(): ODElement? {
    return ODElement(id ?: return null, name ?: return null)
}
