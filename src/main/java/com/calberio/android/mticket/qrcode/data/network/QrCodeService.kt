/*
 * Retrofit endpoint that fetches a refreshed QR code for one validation inside a network,
 * returning the raw HTTP Response.
 */
package com.calberio.android.mticket.qrcode.data.network

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface QrCodeService {

    @GET("networks/{networkId}/ticketing/validation/{validationId}")
    suspend fun refreshQrCode(
        @Path("networkId") networkId: Int,
        @Path("validationId") validationId: String
    ): Response<RefreshQrCodeResponse>
}
