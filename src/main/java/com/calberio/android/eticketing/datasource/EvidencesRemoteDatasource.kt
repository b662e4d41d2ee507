/*
 * Fetches and creates evidences through EvidencesService for the current network manager id and a
 * sub-network, and wraps each outcome in Result. Both methods follow the same path. A successful
 * response with a body becomes Success, and a missing body or unsuccessful response becomes Error.
 * A thrown exception is logged and turned into a NetworkCallException with a user-facing message.
 */
package com.calberio.android.eticketing.datasource

import android.content.Context

import com.google.gson.JsonParseException
import com.calberio.android.eticketing.data.Evidence
import com.calberio.android.eticketing.data.toProductEvidence
import com.calberio.android.eticketing.request.EvidencesRequest
import com.calberio.android.eticketing.request.EvidencesService
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.R
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.koin.core.context.GlobalContext

class EvidencesRemoteDatasource(
    private val networkManager: AppNetworkManager,
    private val service: EvidencesService
) {

    suspend fun getEvidences(subNetworkId: String, profileId: Long?): Result<List<Evidence>> {
        return try {
            val response = service.getEvidences(networkManager.id, subNetworkId, profileId)
            if (response.isSuccessful) {
                // A successful response with no body is still an error, tagged with 204 and a
                // NoDataException; otherwise the payload's evidences are mapped to product
                // evidences.
                val data = response.body() ?: return Result.Error(NoDataException(), 204)
                Result.Success(data.evidences.toProductEvidence())
            } else {
                Result.Error(response)
            }
        } catch (e: Exception) {
            Timber.w(e)
            // JSON parse failures are additionally reported through Timber.parser before the
            // generic handling below.
            if (e is JsonParseException) {
                Timber.parser(List::class.simpleName!!, "Parsing failed", e)
            }
            // Connectivity failures (timeout, refused connection, unresolvable host) get the
            // localized not-connected string, read through the Android Context that Koin's global
            // container resolves; any other exception gets a fixed English message.
            val message = when (e) {
                is SocketTimeoutException, is ConnectException, is UnknownHostException -> GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                else -> "Failed to get the evidences"
            }
            Result.Error(NetworkCallException(message, e))
        }
    }

    suspend fun createEvidence(subNetworkId: String, request: EvidencesRequest, profileId: Long?): Result<Unit> {
        return try {
            val response = service.createEvidences(networkManager.id, subNetworkId, profileId, request)
            if (response.isSuccessful) {
                // The response body itself is returned as the Unit payload, and a null body is
                // reported the same way as in getEvidences.
                val data = response.body() ?: return Result.Error(NoDataException(), 204)
                Result.Success(data)
            } else {
                Result.Error(response)
            }
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) {
                Timber.parser(Unit::class.simpleName!!, "Parsing failed", e)
            }
            val message = when (e) {
                is SocketTimeoutException, is ConnectException, is UnknownHostException -> GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                else -> "Failed to create the evidence"
            }
            Result.Error(NetworkCallException(message, e))
        }
    }
}
