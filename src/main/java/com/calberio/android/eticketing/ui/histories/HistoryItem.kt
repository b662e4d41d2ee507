/*
 * A sealed row model for history lists. A renderer switches over its four subtypes, and a list
 * puts each day's Header before that day's rows.
 */
package com.calberio.android.eticketing.ui.histories

import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.StatusType
import java.util.Date

/**
 * A row of a history list: a day header, or a validation, a purchase or an invoice of that day.
 */
sealed class HistoryItem {

    /**
     * HistoryList formats it as a day, so the time of day is not shown.
     */
    data class Header(val date: Date) : HistoryItem()

    /**
     * [nb] units (or correspondences when [isTranfer]) of contract [contractId] validated at
     * [time], valid until [end]; [proof] is the validation's QR code.
     */
    data class Validation(
        val contractId: String,
        val contractValidationId: String?,
        val name: String,
        val nb: Int,
        val time: Date,
        val end: Date,
        val proof: String,
        val isTranfer: Boolean
    ) : HistoryItem()

    /** A bought contract; [price] in the currency's units (12.5 for 1250 cents). */
    data class Purchase(
        val id: String,
        val name: String,
        val price: Double,
        val creationDate: Date?,
        val currency: String,
        val status: StatusType
    ) : HistoryItem()

    /**
     * Unlike Purchase, its price is a PriceIncludingTaxes with an amount and a currency, which
     * HistoryList formats with a symbol.
     */
    data class Invoice(
        val id: Int,
        val downloadUrl: String,
        val generationTimestamp: Date,
        val price: PriceIncludingTaxes
    ) : HistoryItem()
}
