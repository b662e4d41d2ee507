/*
 * Converts Gson response objects into the app's Parcelable models. The payment conversion moves
 * htmlContent into either token or htmlContent according to contentType, so its value lands in
 * only one of the two fields.
 */
@file:JvmName("PaymentFormResponseKt")

package com.calberio.android.eticketing.data

// With a TOKEN content type, htmlContent holds the token instead of HTML.
fun PaymentFormResponse.toPaymentForm() = PaymentForm(
    paymentState = paymentState,
    cancelUrl = cancelUrl,
    htmlContent = if (contentType != PaymentFormResponse.ContentType.TOKEN) htmlContent else null,
    formUrl = formUrl,
    rejectedUrl = rejectedUrl,
    successUrl = successUrl,
    token = if (contentType == PaymentFormResponse.ContentType.TOKEN) htmlContent else null
)

fun TotalPriceResponse.toTotalPrice() = TotalPrice(
    priceIncludingTaxes = priceIncludingTaxes.toPriceIncludingTaxes()
)
