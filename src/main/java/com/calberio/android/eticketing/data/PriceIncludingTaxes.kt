/*
 * Parcelable price with an integer amount and a currency code that defaults to EUR. It is written
 * as an int followed by a string and read back in that order.
 */
package com.calberio.android.eticketing.data

import android.os.Parcel
import android.os.Parcelable

data class PriceIncludingTaxes(
    val amount: Int,
    val currency: String = DEFAULT_CURRENCY
) : Parcelable {

    companion object {

        private const val DEFAULT_CURRENCY = "EUR"

        @JvmField
        val CREATOR: Parcelable.Creator<PriceIncludingTaxes> =
            object : Parcelable.Creator<PriceIncludingTaxes> {
                override fun createFromParcel(source: Parcel): PriceIncludingTaxes =
                    PriceIncludingTaxes(source.readInt(), source.readString()!!)

                override fun newArray(size: Int): Array<PriceIncludingTaxes?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(amount)
        dest.writeString(currency)
    }
}
