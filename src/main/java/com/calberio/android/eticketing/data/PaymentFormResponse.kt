/*
 * Gson reply for a payment form, with each JSON key named explicitly. Every parameter has a
 * default, so a no-argument constructor exists and keys missing from the JSON keep their defaults;
 * for example, an absent paymentState becomes PAYMENT_FAILURE.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

data class PaymentFormResponse(
    @SerializedName("paymentState")
    val paymentState: PaymentState = PaymentState.PAYMENT_FAILURE,
    @SerializedName("htmlContent")
    val htmlContent: String? = null,
    @SerializedName("contentType")
    val contentType: ContentType? = null,
    @SerializedName("formUrl")
    val formUrl: String? = null,
    @SerializedName("successUrl")
    val successUrl: String? = null,
    @SerializedName("rejectedUrl")
    val rejectedUrl: String? = null,
    @SerializedName("cancelUrl")
    val cancelUrl: String? = null
) {
    /**
     * toPaymentForm reads this to decide whether htmlContent holds a token or markup.
     */
    enum class ContentType {
        TOKEN,
        HTML,
        URL,
        NOT_AVAILABLE
    }
}
