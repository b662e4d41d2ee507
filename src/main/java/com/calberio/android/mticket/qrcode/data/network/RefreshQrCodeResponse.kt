/*
 * Holds the QR code string returned by the refresh endpoint.
 */
package com.calberio.android.mticket.qrcode.data.network

data class RefreshQrCodeResponse(
    val qrCode: String
)
