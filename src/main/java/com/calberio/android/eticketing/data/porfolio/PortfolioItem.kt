/*
 * Models one portfolio entry for display, with observable flags that data binding can update in
 * place. The lock checks combine those flags: an item is locked when it sits on another support
 * with a change delay, is already selected, or is in use. List diffing matches items by id and
 * compares their content with data-class equality.
 */
package com.calberio.android.eticketing.data.porfolio

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong

import com.calberio.android.eticketing.data.ValidationType
import com.calberio.model.core.util.adapters.DiffComparator

import java.util.Date

data class PortfolioItem(
    val id: String,
    val name: String,
    val imgUrl: String,
    val selected: ObservableBoolean,
    val ongoing: ObservableBoolean,
    val validationEnabled: Boolean,
    val multiValidationEnabled: Boolean,
    val offlineValidationEnabled: Boolean,
    val remainingTickets: Int,
    val remainingValidations: Int?,
    val validationQuantity: ObservableInt,
    val validationMethod: ValidationType,
    val remainingTime: ObservableLong,
    val onThisSupport: ObservableBoolean,
    val delayBeforeChange: Int?,
    val caption: String? = null,
    var qrCode: String? = null,
    private val disabled: Boolean,
    val startDate: Date?,
    val expirationDate: Date?
) : DiffComparator<PortfolioItem> {

    /**
     * Locked only when the item is not on this support and a delay before change is set. A null
     * delay never locks.
     */
    fun isLockedBySupport(): Boolean {
        return !onThisSupport.get() && delayBeforeChange != null
    }

    fun isLockedBySelect() = selected.get()

    fun isLockedByUse() = ongoing.get()

    fun isLocked() = isLockedBySupport() || isLockedBySelect() || isLockedByUse()

    /**
     * Selectability ignores the selected and in-use locks. It needs only the support lock to be
     * off and the item to be consumable.
     */
    fun isSelectable() = !isLockedBySupport() && canBeConsumed

    val canBeConsumed get() = !disabled && validationEnabled

    override fun isTheSameAs(newItem: PortfolioItem): Boolean {
        return newItem.id == id
    }

    /**
     * Uses the generated equals, which covers every constructor property, including the private
     * disabled flag and the mutable qrCode.
     */
    override fun hasTheSameContentAs(newItem: PortfolioItem): Boolean {
        return newItem == this
    }

}
