package com.calberio.sdk.tools

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.Locale

/**
 * How prices and dates are written on the screens.
 */
object Formats {

    /**
     * [amount] in cents of [currency], e.g. 1250 EUR gives "12.50 €" with the symbol, "12.50"
     * without, in the device's locale.
     */
    fun formatPrice(amount: Int, currency: String, isDisplaySymbol: Boolean = false): String {
        val format = if (isDisplaySymbol) NumberFormat.getCurrencyInstance() else NumberFormat.getNumberInstance()
        format.minimumFractionDigits = 2
        format.maximumFractionDigits = 2
        if (isDisplaySymbol) format.currency = Currency.getInstance(currency)
        return format.format(amount / 100.0)
    }

    /**
     * [amount] in cents, with no currency (the caller has none); in bold when [bold].
     */
    fun formatPrice(amount: Int, bold: Boolean): AnnotatedString {
        val text = formatPrice(amount, currency = "", isDisplaySymbol = false)
        return if (bold) AnnotatedString(text, SpanStyle(fontWeight = FontWeight.Bold)) else AnnotatedString(text)
    }

    /**
     * [amount] in cents followed by the ISO code of [currency], e.g. "12.50 EUR".
     */
    fun formatPriceWithCurrencyCode(amount: Int, currency: String): String =
        "${formatPrice(amount, currency)} $currency"

    /** The day of [date] in full, e.g. "14 December 2026". */
    fun formatDateDay(date: Date): String = DateFormat.getDateInstance(DateFormat.LONG).format(date)

    /** [date] in short, e.g. "14/12/2026". */
    fun formatShortDate(date: Date): String = DateFormat.getDateInstance(DateFormat.SHORT).format(date)
}
