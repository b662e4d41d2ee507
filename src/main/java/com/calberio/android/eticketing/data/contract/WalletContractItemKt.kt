/*
 * Maps a domain Contract to its wallet display state by checking conditions in a fixed priority:
 * ongoing, then locked, then not consumable, and otherwise a plain usable contract. A contract
 * that matches several conditions gets the first matching state. Relative durations in seconds
 * become absolute dates based on the clock at call time.
 */
@file:JvmName("WalletContractItemKt")

package com.calberio.android.eticketing.data.contract

import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.canBeConsumed
import com.calberio.android.eticketing.data.isLocked
import com.calberio.android.eticketing.data.isOngoing
import com.`is`.android.sharedextensions.CalendarType
import com.`is`.android.sharedextensions.add
import java.util.Date

fun Contract.toWalletContractItem(): WalletContractItem {
    return when {
        // remainingTime is taken as seconds from now and narrowed with toInt. For example, 90
        // gives a date 90 seconds after the call.
        isOngoing() -> WalletContractItem.OngoingContract(
            id = id,
            name = product.label,
            imgUrl = product.imgUrl,
            remainingTickets = remainingTickets,
            caption = product.caption,
            enabled = true,
            validationQuantity = activeTickets,
            qrCode = qrCode,
            expirationDate = Date().add(CalendarType.SECOND, remainingTime.toInt())
        )
        // A null delayBeforeChange makes endDate equal to the current time.
        isLocked -> WalletContractItem.LockedContract(
            id = id,
            name = product.label,
            imgUrl = product.imgUrl,
            remainingTickets = remainingTickets,
            caption = product.caption,
            enabled = false,
            endDate = Date().add(CalendarType.SECOND, delayBeforeChange ?: 0)
        )
        // This branch is reached only when the contract is neither ongoing nor locked. Like a
        // locked contract, it is shown disabled.
        canBeConsumed().not() -> WalletContractItem.ConsumedContract(
            id = id,
            name = product.label,
            imgUrl = product.imgUrl,
            remainingTickets = remainingTickets,
            caption = product.caption,
            enabled = false
        )
        else -> WalletContractItem.Contract(
            id = id,
            name = product.label,
            imgUrl = product.imgUrl,
            remainingTickets = remainingTickets,
            caption = product.caption,
            enabled = true
        )
    }
}
