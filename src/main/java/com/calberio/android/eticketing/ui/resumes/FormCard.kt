/*
 * Parcelable saved-card record whose nullable fields are formatted for display. Each formatter
 * returns an empty string when its field is null. The expiration date also gives an empty string
 * when it cannot be parsed.
 */
package com.calberio.android.eticketing.ui.resumes

import android.content.Context
import android.os.Parcelable

import com.calberio.android.eticketing.R

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.parcelize.Parcelize

@Parcelize
class FormCard(
        val id: String,
        val scheme: String?,
        val expirationDate: String?,
        val knownDigits: String?
) : Parcelable {

    fun formatCardNumber(context: Context): String {
        return knownDigits?.let { digits ->
            context.getString(
                    R.string.credit_card_number_pattern,
                    digits.chunked(4)
                            .let {
                                // Groups digits by four, so "12345678" becomes "1234 5678"; four
                                // or fewer digits, including none, pass through unchanged before
                                // filling the pattern resource.
                                if (it.size > 1) {
                                    it.joinToString(separator = " ")
                                } else {
                                    digits
                                }
                            }
            )
        } ?: ""
    }

    fun formatExpirationDate(context: Context): String {
        return expirationDate?.let {
            try {
                // A boolean resource picks the input form: a string parsed with the pattern
                // resource, or epoch milliseconds read as a Long.
                val date = if (context.resources.getBoolean(R.bool.credit_card_expiration_date_use_pattern)) {
                    SimpleDateFormat(
                            context.resources.getString(R.string.credit_card_expiration_date_pattern),
                            Locale.getDefault()
                    ).parse(it)
                } else {
                    Date(it.toLong())
                }
                // Either way the output is a two-digit month and two-digit year joined by a slash;
                // a ParseException or NumberFormatException yields an empty string instead.
                SimpleDateFormat("MM/yy", Locale.getDefault()).format(date)
            } catch (pex: ParseException) {
                ""
            } catch (nfex: NumberFormatException) {
                ""
            }
        } ?: ""
    }
}
