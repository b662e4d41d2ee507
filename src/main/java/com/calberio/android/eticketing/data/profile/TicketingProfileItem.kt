/*
 * Base type for profile list rows, giving each a Long id and a copy method alongside the
 * DiffComparator checks.
 */
package com.calberio.android.eticketing.data.profile

import com.calberio.model.core.util.adapters.DiffComparator

abstract class TicketingProfileItem: DiffComparator<TicketingProfileItem> {
    abstract fun profileCopy(): TicketingProfileItem

    abstract val id: Long

}
