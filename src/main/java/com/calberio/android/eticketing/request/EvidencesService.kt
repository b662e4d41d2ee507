/*
 * Retrofit declarations for reading and sending evidence documents. Both calls share the same path
 * and queries and differ only in HTTP method. Both return the raw Response, so callers check the
 * status themselves.
 */
package com.calberio.android.eticketing.request

import com.calberio.android.eticketing.data.EvidencesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit endpoints of the evidence documents that some products ask for, per sub-network and
 * profile (a null profileId drops the query parameter).
 */
interface EvidencesService {
    @GET("networks/{networkId}/ticketing/evidences")
    suspend fun getEvidences(
        @Path("networkId") networkId: Int,
        @Query("subNetworkId") subNetworkId: String,
        @Query("profileId") profileId: Long?
    ): Response<EvidencesResponse>

    /**
     * The request body goes through Retrofit's converter, and a success carries no body.
     */
    @POST("networks/{networkId}/ticketing/evidences")
    suspend fun createEvidences(
        @Path("networkId") networkId: Int,
        @Query("subNetworkId") subNetworkId: String,
        @Query("profileId") profileId: Long?,
        @Body request: EvidencesRequest
    ): Response<Unit>
}
