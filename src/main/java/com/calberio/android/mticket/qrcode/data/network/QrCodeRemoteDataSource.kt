/*
 * Requests a refreshed QR code for a validation id and turns any thrown exception into a
 * Result.Error. The service and network manager are injected through Koin. refreshQrCode wraps the
 * private call, which reads the manager's id and sends it with the validation id to the service
 * before parsing the reply.
 */
package com.calberio.android.mticket.qrcode.data.network

import android.content.Context
import com.google.gson.JsonParseException
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.R
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parse
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

internal class QrCodeRemoteDataSource : KoinComponent {

    private val service: QrCodeService by inject()
    private val networkManager: AppNetworkManager by inject()

    suspend fun refreshQrCode(validationId: String): Result<RefreshQrCodeResponse> {
        return try {
            executeRefreshQrCode(validationId)
        } catch (exception: Exception) {
            Timber.w(exception)
            if (exception is JsonParseException) {
                // Parse failures are also logged through the parser channel, tagged with the
                // response class name.
                Timber.parser(
                    RefreshQrCodeResponse::class.simpleName!!,
                    "Parsing failed",
                    exception
                )
            }
            // Connectivity failures get the localized "not connected" message
            val error = when (exception) {
                is SocketTimeoutException, is ConnectException, is UnknownHostException -> {
                    // The Context is looked up in Koin's global container, so Koin must already be
                    // started when a connectivity failure occurs.
                    GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                }
                else -> {
                    "Failed to retrieve QR Code"
                }
            }
            // The original exception stays attached as the cause alongside the message.
            Result.Error(NetworkCallException(error, exception))
        }
    }

    private suspend fun executeRefreshQrCode(validationId: String): Result<RefreshQrCodeResponse> {
        val id = networkManager.id
        return service.refreshQrCode(id, validationId).parse()
    }
}
