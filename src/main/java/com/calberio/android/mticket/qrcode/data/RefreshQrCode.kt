/*
 * Holds the QR code string obtained from a refresh, mapped from the network response.
 */
package com.calberio.android.mticket.qrcode.data

data class RefreshQrCode(
    val qrCode: String
)
