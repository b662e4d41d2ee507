/*
 * Converts repository OD entries into UI ODItemElement values, copying only each element's id and
 * name.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.ODElement
import com.calberio.android.eticketing.data.ODEntry
import com.calberio.android.eticketing.ui.od.ODItemElement

fun List<ODEntry>.toODItemMap(): Map<ODItemElement, List<ODItemElement>> =
    this.map {
        it.origin.toODItemElement() to it.destinations.toODItemElements()
    }.toMap()

fun List<ODElement>.toODItemElements(): List<ODItemElement> = map { it.toODItemElement() }

fun ODElement.toODItemElement(): ODItemElement = ODItemElement(id, name)
