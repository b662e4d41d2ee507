/*
 * Wraps a FormCard for data binding, placing its formatted card number and expiration date into
 * localized string resources.
 */
package com.calberio.android.eticketing.ui.resumes

import android.content.Context

import com.calberio.android.eticketing.R

data class CreditCardModelView (val formCard: FormCard) {

    fun getFormatedCardNumber(context: Context): String = context.getString(
            R.string.mticket_credit_card_number,
            formCard.formatCardNumber(context)
    )

    fun getExpirationDate(context: Context) = context.getString(
            R.string.mticket_credit_card_expiration_date,
            formCard.formatExpirationDate(context)
    )
}
