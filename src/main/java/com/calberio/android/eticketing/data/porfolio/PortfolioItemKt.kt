/*
 * Maps a Contract to a PortfolioItem for the portfolio list. Plain values are copied from the
 * contract and its product. Selection, ongoing state, validation quantity, remaining time and the
 * support flag are wrapped in fresh observables, so the UI can change them later without
 * rebuilding the item.
 */
@file:JvmName("PortfolioItemKt")

package com.calberio.android.eticketing.data.porfolio

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableLong

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.isDisabled
import com.calberio.android.eticketing.data.isOngoing

/**
 * Each call yields a new, unselected item. The name comes from the product label and
 * validationQuantity starts from activeTickets. The disabled and ongoing flags come from the
 * contract's extension checks.
 */
fun Contract.toPortfolioItem() =
    PortfolioItem(
        id = this.id,
        imgUrl = this.product.imgUrl,
        name = this.product.label,
        selected = ObservableBoolean(false),
        ongoing = ObservableBoolean(this.isOngoing()),
        validationEnabled = this.product.validationEnabled,
        multiValidationEnabled = this.product.multiValidationEnabled,
        offlineValidationEnabled = this.product.offlineValidationEnabled,
        disabled = this.isDisabled(),
        remainingTickets = this.remainingTickets,
        remainingValidations = this.remainingValidations,
        validationQuantity = ObservableInt(this.activeTickets),
        validationMethod = this.validationMethod,
        remainingTime = ObservableLong(this.remainingTime),
        onThisSupport = ObservableBoolean(this.onThisSupport),
        delayBeforeChange = this.delayBeforeChange,
        caption = this.product.caption,
        qrCode = this.qrCode,
        startDate = this.startDate,
        expirationDate = this.expirationDate
    )
