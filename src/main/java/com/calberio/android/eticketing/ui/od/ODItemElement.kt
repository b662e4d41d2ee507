/*
 * A parcelable origin or destination element whose diff checks treat id as identity and name as
 * content.
 */
package com.calberio.android.eticketing.ui.od

import android.os.Parcelable
import com.calberio.model.core.util.adapters.DiffComparator
import kotlinx.parcelize.Parcelize

/**
 * The Item Element of an OD.
 */
@Parcelize
data class ODItemElement(
    val id: String,
    val name: String
) : Parcelable,
    DiffComparator<ODItemElement> {

    override fun isTheSameAs(newItem: ODItemElement): Boolean = newItem.id == this.id

    /**
     * Only the name is compared here, because isTheSameAs already matches items by id.
     */
    override fun hasTheSameContentAs(newItem: ODItemElement): Boolean = newItem.name == this.name
}
