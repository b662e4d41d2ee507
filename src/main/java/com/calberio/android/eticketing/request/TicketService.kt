/*
 * Declares the Retrofit endpoints of the ticketing API, each under networks/{networkId}. Every
 * call is a suspend function returning Response<T>, so HTTP error statuses come back as values for
 * the caller to check with isSuccessful, while transport failures still throw. Request bodies are
 * this package's request classes, and replies are parsed into the data package's response types.
 * Retrofit leaves null query arguments out of the URL, so one method serves both filtered and
 * unfiltered lookups.
 */
package com.calberio.android.eticketing.request

import com.calberio.android.eticketing.data.AuthenticationResponse
import com.calberio.android.eticketing.data.ContractDetailResponse
import com.calberio.android.eticketing.data.ContractsResponse
import com.calberio.android.eticketing.data.InvoicesResponse
import com.calberio.android.eticketing.data.ODResponse
import com.calberio.android.eticketing.data.PaymentFormResponse
import com.calberio.android.eticketing.data.ProductsResponse
import com.calberio.android.eticketing.data.ProfilesResponse
import com.calberio.android.eticketing.data.SavedCardsResponse
import com.calberio.android.eticketing.data.ServiceStatusResponse
import com.calberio.android.eticketing.data.SubNetworkResponse
import com.calberio.android.eticketing.data.TotalPriceResponse
import com.calberio.android.eticketing.data.ValidationResponse
import com.calberio.android.eticketing.data.ValidationsHistoryResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface TicketService {
    /**
     * The path has no leading slash, so Retrofit resolves it relative to the base URL's path.
     */
    @GET("networks/{networkId}/ticketing/authentication")
    suspend fun getAuthenticationStatus(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int
    ): Response<AuthenticationResponse>

    /**
     * Lists products without a support; passing null for subNetworkId or profileId omits that
     * filter from the query string.
     */
    @GET("networks/{networkId}/ticketing/products")
    suspend fun getProducts(
        @Path("networkId") networkId: Int,
        @Query("subNetworkId") subNetworkId: String?,
        @Query("profileId") profileId: Long?
    ): Response<ProductsResponse>

    /**
     * Overload chosen by argument count: four arguments reach this variant, which puts supportId
     * in the path, while three reach the one above.
     */
    @GET("networks/{networkId}/ticketing/products/{supportId}")
    suspend fun getProducts(
        @Path("networkId") networkId: Int,
        @Path("supportId") supportId: String,
        @Query("subNetworkId") subNetworkId: String?,
        @Query("profileId") profileId: Long?
    ): Response<ProductsResponse>

    /**
     * Here supportId travels as a query parameter, unlike the product overload that places it in
     * the path, and the whole PurchaseRequest is sent as the body.
     */
    @POST("networks/{networkId}/ticketing/products/totalPrice")
    suspend fun getProductsTotalPrice(
        @Path("networkId") networkId: Int,
        @Query("supportId") supportId: String,
        @Body purchaseRequest: PurchaseRequest?
    ): Response<TotalPriceResponse>

    /**
     * Shares TotalPriceResponse with the basket total but prices a single product from
     * ODPriceRequest; Retrofit rejects a null productId path value with an
     * IllegalArgumentException.
     */
    @POST("networks/{networkId}/ticketing/products/{productId}/price")
    suspend fun getOriginDestinationPrice(
        @Path("networkId") networkId: Int,
        @Path("productId") productId: String?,
        @Body odPriceRequest: ODPriceRequest?
    ): Response<TotalPriceResponse>

    @GET("networks/{networkId}/ticketing/validations")
    suspend fun getTicketValidations(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int
    ): Response<ValidationsHistoryResponse>

    /**
     * Response<Unit> discards any body, so the outcome is read only from the status code.
     */
    @DELETE("networks/{networkId}/ticketing/paymentMeans/{creditCardId}")
    suspend fun deleteCreditCard(
        @Path("networkId") networkId: Int,
        @Path("creditCardId") creditCardId: String?
    ): Response<Unit>

    /**
     * Posting to contracts with a PurchaseRequest returns a PaymentFormResponse, not a contract.
     */
    @POST("networks/{networkId}/ticketing/contracts")
    suspend fun requestPayment(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int,
        @Query("profileId") profileId: Long?,
        @Body purchaseRequest: PurchaseRequest?
    ): Response<PaymentFormResponse>

    /**
     * Online validation is tied to userId in the query, while the offline variant below sends its
     * batch without one.
     */
    @POST("networks/{networkId}/ticketing/validations")
    suspend fun validateTicket(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int,
        @Body validationRequest: ValidationRequest?
    ): Response<ValidationResponse>

    /**
     * Sends every entry of ValidationRequestOffline in one request.
     */
    @POST("networks/{networkId}/ticketing/validations/offline")
    suspend fun validateTicketOffline(
        @Path("networkId") networkId: Int,
        @Body validationRequest: ValidationRequestOffline?
    ): Response<ValidationResponseOffline>

    /**
     * The reply is a bare JSON array, hence List<SubNetworkResponse> instead of a wrapper type.
     */
    @GET("networks/{networkId}/ticketing/subNetworks")
    suspend fun getSubNetwork(
        @Path("networkId") networkId: Int
    ): Response<List<SubNetworkResponse>>

    /**
     * A null subNetworkId drops the filter, but productId sits in the path and must not be null.
     */
    @GET("networks/{networkId}/ticketing/products/{productId}/originDestinations")
    suspend fun getOriginDestinations(
        @Path("networkId") networkId: Int,
        @Path("productId") productId: String?,
        @Query("subNetworkId") subNetworkId: String?
    ): Response<ODResponse>

    /**
     * profileType defaults to MOBILE, so callers that omit it still send profileType=MOBILE.
     */
    @GET("networks/{networkId}/ticketing/externalusers/allprofiles")
    suspend fun getProfiles(
        @Path("networkId") networkId: Int,
        @Query("subNetworkId") subNetworkId: String?,
        @Query("profileType") profileType: String = "MOBILE"
    ): Response<ProfilesResponse>

    /**
     * Like getProfiles, adds profileType=MOBILE unless a caller passes another value.
     */
    @POST("networks/{networkId}/ticketing/externalusers")
    suspend fun createProfileAsync(
        @Path("networkId") networkId: Int,
        @Body profile: TicketingProfileRequest?,
        @Query("profileType") profileType: String = "MOBILE"
    ): Response<Unit>

    /**
     * Updates the profile named by profileId with PUT; unlike creation, no profileType query is
     * sent.
     */
    @PUT("networks/{networkId}/ticketing/externalusers/{profileId}")
    suspend fun updateProfileAsync(
        @Path("networkId") networkId: Int,
        @Path("profileId") profileId: Long,
        @Body profile: TicketingProfileRequest?
    ): Response<Unit>

    /**
     * Shares ContractsResponse with getActiveContracts below; only the history segment differs.
     */
    @GET("networks/{networkId}/ticketing/contracts/history")
    suspend fun getContractsHistory(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int,
        @Query("profileId") profileId: Long?
    ): Response<ContractsResponse>

    /**
     * contractId is an Int path segment, while userId and an optional profileId go in the query.
     */
    @GET("networks/{networkId}/ticketing/contracts/{contractId}")
    suspend fun getContract(
        @Path("networkId") networkId: Int,
        @Path("contractId") contractId: Int,
        @Query("userId") userId: Int,
        @Query("profileId") profileId: Long?
    ): Response<ContractDetailResponse>

    @GET("networks/{networkId}/ticketing/invoices")
    suspend fun getInvoices(
        @Path("networkId") networkId: Int,
        @Query("supportId") supportId: String
    ): Response<InvoicesResponse>

    /**
     * No user or support parameter is sent; the list comes back as SavedCardsResponse.
     */
    @GET("networks/{networkId}/ticketing/paymentMeans")
    suspend fun getCreditCards(
        @Path("networkId") networkId: Int
    ): Response<SavedCardsResponse>

    @GET("networks/{networkId}/ticketing/contracts")
    suspend fun getActiveContracts(
        @Path("networkId") networkId: Int,
        @Query("userId") userId: Int,
        @Query("profileId") profileId: Long?
    ): Response<ContractsResponse>

    @GET("networks/{networkId}/ticketing/invoices/{invoiceId}")
    suspend fun downloadFile(
        @Path("networkId") networkId: Int,
        @Path("invoiceId") invoiceId: String?
    ): Response<ResponseBody>

    /**
     * Sits outside the ticketing prefix, at networks/{networkId}/options.
     */
    @GET("networks/{networkId}/options")
    suspend fun getServiceStatus(
        @Path("networkId") networkId: Int
    ): Response<ServiceStatusResponse>
}
