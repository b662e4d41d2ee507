/*
 * Carries a payment form between Android components as a Parcelable. writeToParcel writes the
 * state by enum name, then the six optional strings in a fixed order, and CREATOR reads them back
 * in that same order. mode chooses how to present the form, preferring inline HTML over a URL.
 */
package com.calberio.android.eticketing.data

import android.os.Parcel
import android.os.Parcelable

data class PaymentForm(
    val paymentState: PaymentState,
    val htmlContent: String?,
    val formUrl: String?,
    val token: String?,
    val successUrl: String?,
    val rejectedUrl: String?,
    val cancelUrl: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentForm> =
            object : Parcelable.Creator<PaymentForm> {
                // The read order must match writeToParcel exactly; valueOf throws if the stored
                // name is not a PaymentState constant.
                override fun createFromParcel(source: Parcel): PaymentForm =
                    PaymentForm(
                        PaymentState.valueOf(source.readString()!!),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString(),
                        source.readString()
                    )

                override fun newArray(size: Int): Array<PaymentForm?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(paymentState.name)
        dest.writeString(htmlContent)
        dest.writeString(formUrl)
        dest.writeString(token)
        dest.writeString(successUrl)
        dest.writeString(rejectedUrl)
        dest.writeString(cancelUrl)
    }

    val mode: PaymentResponseType
        get() = when {
            // HTML wins when both htmlContent and formUrl are set, and empty strings count as
            // absent, so a form holding only a token yields UNKNOWN.
            !htmlContent.isNullOrEmpty() -> PaymentResponseType.HTML
            !formUrl.isNullOrEmpty() -> PaymentResponseType.URL
            else -> PaymentResponseType.UNKNOWN
        }
}
