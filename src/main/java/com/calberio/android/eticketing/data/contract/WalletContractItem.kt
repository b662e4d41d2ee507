/*
 * Represents each display state of a wallet contract as a sealed hierarchy, so a when over it must
 * cover all four subclasses. Every state carries the same base fields, and only the ongoing and
 * locked states add data of their own.
 */
package com.calberio.android.eticketing.data.contract

import java.util.Date

sealed class WalletContractItem {
    abstract val id: String
    abstract val name: String
    abstract val imgUrl: String
    abstract val remainingTickets: Int
    /**
     * Nullable, so any code that shows a caption must handle it being missing.
     */
    abstract val caption: String?
    abstract val enabled: Boolean

    data class Contract(
        override val id: String,
        override val name: String,
        override val imgUrl: String,
        override val remainingTickets: Int,
        override val caption: String?,
        override val enabled: Boolean
    ) : WalletContractItem()

    /**
     * Adds the active validation count, an optional QR code that defaults to null, and an absolute
     * expiration date.
     */
    data class OngoingContract(
        override val id: String,
        override val name: String,
        override val imgUrl: String,
        override val remainingTickets: Int,
        override val caption: String?,
        override val enabled: Boolean,
        val validationQuantity: Int,
        val qrCode: String? = null,
        val expirationDate: Date,
    ) : WalletContractItem()

    data class ConsumedContract(
        override val id: String,
        override val name: String,
        override val imgUrl: String,
        override val remainingTickets: Int,
        override val caption: String?,
        override val enabled: Boolean
    ) : WalletContractItem()

    /**
     * endDate is an absolute point in time, not a duration.
     */
    data class LockedContract(
        override val id: String,
        override val name: String,
        override val imgUrl: String,
        override val remainingTickets: Int,
        override val caption: String?,
        override val enabled: Boolean,
        val endDate: Date
    ) : WalletContractItem()
}
