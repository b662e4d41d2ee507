/*
 * Wraps each ticketing endpoint of the injected TicketService in a suspend call that adds the
 * current network id from AppNetworkManager and turns the HTTP response into a Result. Most
 * methods share one shape: call the service, hand the response to parse(), and on any thrown
 * exception log it, report JSON parse failures separately, and return a Result.Error holding a
 * NetworkCallException. Service status goes through a private helper that rewrites two error codes
 * into an available status. Profile creation and update check the response themselves. Invoice
 * download writes the body to a PDF file on the IO dispatcher.
 */
package com.calberio.android.eticketing.datasource

import android.content.Context
import com.google.gson.JsonParseException
import com.calberio.android.eticketing.data.AuthenticationResponse
import com.calberio.android.eticketing.data.ContractsResponse
import com.calberio.android.eticketing.data.InvoicesResponse
import com.calberio.android.eticketing.data.ODResponse
import com.calberio.android.eticketing.data.Parameters
import com.calberio.android.eticketing.data.PaymentFormResponse
import com.calberio.android.eticketing.data.ProductsResponse
import com.calberio.android.eticketing.data.ProfilesResponse
import com.calberio.android.eticketing.data.SavedCardsResponse
import com.calberio.android.eticketing.data.ServiceStatusResponse
import com.calberio.android.eticketing.data.SubNetworkResponse
import com.calberio.android.eticketing.data.TotalPriceResponse
import com.calberio.android.eticketing.data.ValidationResponse
import com.calberio.android.eticketing.data.ValidationsHistoryResponse
import com.calberio.android.eticketing.request.ODPriceRequest
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.request.TicketService
import com.calberio.android.eticketing.request.TicketingProfileRequest
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.android.eticketing.request.ValidationRequestOffline
import com.calberio.android.eticketing.request.ValidationResponseOffline
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.core.data.network.AppNetworkManager
import com.calberio.sdk.R
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.result.NetworkCallException
import com.calberio.sdk.result.parse
import com.calberio.sdk.result.parseError
import com.`is`.android.sharedextensions.toFile
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

/**
 * Holds no state besides the two collaborators. networkManager.id is read on every call rather
 * than cached, so a change of network is seen by the next request. No method writes a field, so
 * the calls can run in any order.
 */
class EticketingRemoteDatasource(private val networkManager: AppNetworkManager, private val service: TicketService) {
    /**
     * Fetches the authentication status of userId on the current network. A server answer, good or
     * bad, becomes whatever parse() makes of it, while thrown exceptions are mapped by the catch
     * block below.
     */
    suspend fun authenticate(userId: Int): Result<AuthenticationResponse> {
        return try {
            service.getAuthenticationStatus(
                networkId = networkManager.id,
                userId = userId
            ).parse()
        } catch (e: Exception) {
            // Every thrown exception is logged as a warning first, whatever its type, before it is
            // classified.
            Timber.w(e)
            // JSON parse failures are reported a second time through the parser channel, tagged
            // with the expected response class name, so malformed bodies can be told apart from
            // transport errors in logs.
            if (e is JsonParseException) Timber.parser(
                AuthenticationResponse::class.simpleName!!,
                "Parsing failed", e
            )
            // The message depends on the exception class. Timeouts, refused connections and
            // unresolved hosts get the localized not-connected text, and anything else gets a
            // fixed English message. The original exception is kept as the cause in both cases.
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        // The Context is looked up in Koin's global container, so this branch
                        // needs Koin started with a Context registered. For example, a failed DNS
                        // lookup raises UnknownHostException and ends up here.
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to authenticate ticketing user"
                    },
                    e
                )
            )
        }
    }

    /**
     * Delegates to executeGetStatus so that exceptions thrown by the request or by parse() are
     * caught here with the same mapping as the other calls.
     */
    suspend fun getServiceStatus(): Result<ServiceStatusResponse> {
        return try {
            executeGetStatus()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                ServiceStatusResponse::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to retrieve service status"
                    },
                    e
                )
            )
        }
    }

    /**
     * Has no catch of its own and relies on getServiceStatus to wrap it. The parsed result is
     * returned unchanged except for two error codes.
     */
    private suspend fun executeGetStatus(): Result<ServiceStatusResponse> {
        // Branches on the parsed Result. A success passes straight through, and for an error the
        // error's code picks the branch, so a 500 error, for example, is returned as is.
        return when (
            val result = service.getServiceStatus(
                networkId = networkManager.id
            ).parse()
        ) {
            is Result.Success -> result
            is Result.Error -> {
                // A 404 or 418 answer is reported as an available service
                when (result.code) {
                    // A 404 or 418 error becomes a success with ticketingActive and fineActive both
                    // true. Callers can't tell this synthetic status from a real server answer, so
                    // any check on fineActive also fires for these codes.
                    404, 418 -> Result.Success(
                        ServiceStatusResponse(
                            parameters = Parameters(
                                ticketingActive = true,
                                fineActive = true
                            )
                        )
                    )
                    else -> result
                }
            }
        }
    }

    /**
     * The parser tag is the class name of List alone, so a parse failure here is logged without
     * the element type.
     */
    suspend fun getSubNetworks(): Result<List<SubNetworkResponse>> {
        return try {
            service.getSubNetwork(
                networkId = networkManager.id
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                List::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to retrieve subnetworks"
                    },
                    e
                )
            )
        }
    }

    /**
     * subNetworkId may be null and is forwarded unchanged, so this method does no narrowing of its
     * own.
     */
    suspend fun retrieveProfiles(subNetworkId: String?): Result<ProfilesResponse> {
        return try {
            service.getProfiles(
                networkId = networkManager.id,
                subNetworkId = subNetworkId
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                ProfilesResponse::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to retrive profiles"
                    },
                    e
                )
            )
        }
    }

    /**
     * Reads the active contracts of userId, optionally narrowed by profileId. A null profileId is
     * forwarded unchanged.
     */
    suspend fun retrieveContracts(userId: Int, profileId: Long?): Result<ContractsResponse> {
        return try {
            service.getActiveContracts(
                networkId = networkManager.id,
                userId = userId,
                profileId = profileId
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                ContractsResponse::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to retrieve contracts"
                    },
                    e
                )
            )
        }
    }

    /**
     * Takes the same parameters and returns the same response type as retrieveContracts, but calls
     * the history endpoint. It also shares that method's fallback message, so in logs only the
     * cause tells the two failures apart.
     */
    suspend fun retrieveContractsHistory(userId: Int, profileId: Long?): Result<ContractsResponse> {
        return try {
            service.getContractsHistory(
                networkId = networkManager.id,
                userId = userId,
                profileId = profileId
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                ContractsResponse::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to retrieve contracts"
                    },
                    e
                )
            )
        }
    }

    suspend fun retrieveProducts(
        subNetworkId: String?, supportId: String?, profileId: Long?
    ): Result<ProductsResponse> {
        return try {
            // supportId decides which getProducts overload runs. With null, the call leaves out
            // the support argument entirely. requestBasketPrice and getInvoices instead send an
            // empty string for a missing supportId.
            val serviceResponse = if (supportId == null) {
                service.getProducts(
                    networkId = networkManager.id,
                    subNetworkId = subNetworkId,
                    profileId = profileId
                )
            } else {
                service.getProducts(
                    networkId = networkManager.id,
                    supportId = supportId,
                    subNetworkId = subNetworkId,
                    profileId = profileId
                )
            }

            // Parsing happens after the branch, so both overloads share one conversion and one
            // catch block.
            serviceResponse.parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                ProductsResponse::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to retrive products"
                    },
                    e
                )
            )
        }
    }

    /**
     * Lists origin-destination pairs for a product. Both ids may be null and are forwarded without
     * checks.
     */
    suspend fun retrieveODsList(subNetworkId: String?, productId: String?): Result<ODResponse> {
        return try {
            service.getOriginDestinations(
                networkId = networkManager.id,
                productId = productId,
                subNetworkId = subNetworkId
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                ODResponse::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to retrieve OriginDestinations"
                    },
                    e
                )
            )
        }
    }

    /**
     * Asks the server to price a basket. A null purchaseRequest is forwarded as is.
     */
    suspend fun requestBasketPrice(
        purchaseRequest: PurchaseRequest?, supportId: String?
    ): Result<TotalPriceResponse> {
        return try {
            // supportId is never null at this point: a missing one is sent as an empty string, so
            // the parameter is always present in the request.
            service.getProductsTotalPrice(
                networkId = networkManager.id,
                supportId = supportId ?: "",
                purchaseRequest = purchaseRequest
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                TotalPriceResponse::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to request basket price"
                    },
                    e
                )
            )
        }
    }

    /**
     * Prices one origin-destination entry for productId. It shares TotalPriceResponse with
     * requestBasketPrice, so parse failures of both are logged under the same class name.
     */
    suspend fun requestODPrice(
        productId: String?, odPriceRequest: ODPriceRequest?
    ): Result<TotalPriceResponse> {
        return try {
            service.getOriginDestinationPrice(
                networkId = networkManager.id,
                productId = productId,
                odPriceRequest = odPriceRequest
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                TotalPriceResponse::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to get OD price"
                    },
                    e
                )
            )
        }
    }

    /**
     * Returns the server's PaymentFormResponse for the basket of userId and profileId. Like the
     * other calls, it makes a single request and does not retry.
     */
    suspend fun requestPayment(
        userId: Int, profileId: Long?, purchaseRequest: PurchaseRequest?
    ): Result<PaymentFormResponse> {
        return try {
            service.requestPayment(
                networkId = networkManager.id,
                userId = userId,
                profileId = profileId,
                purchaseRequest = purchaseRequest
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                PaymentFormResponse::class.simpleName!!, "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to request payment"
                    },
                    e
                )
            )
        }
    }

    /**
     * Sends one online validation for userId. A null req is forwarded unchanged, and exceptions
     * from the request come back as an Error value, so callers must inspect the Result.
     */
    suspend fun validateContract(userId: Int, req: ValidationRequest?): Result<ValidationResponse> {
        return try {
            service.validateTicket(
                networkId = networkManager.id,
                userId = userId,
                validationRequest = req
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                ValidationResponse::class.simpleName!!, "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to validate contract"
                    },
                    e
                )
            )
        }
    }

    /**
     * Reads the validation history of userId on the current network.
     */
    suspend fun retrieveValidationsHistory(userId: Int): Result<ValidationsHistoryResponse> {
        return try {
            service.getTicketValidations(
                networkId = networkManager.id,
                userId = userId
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                ValidationsHistoryResponse::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to retrieve validations history"
                    },
                    e
                )
            )
        }
    }

    suspend fun getInvoices(supportId: String?): Result<InvoicesResponse> {
        return try {
            // As in requestBasketPrice, a null supportId falls back to an empty string.
            service.getInvoices(
                networkId = networkManager.id,
                supportId = supportId ?: ""
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                InvoicesResponse::class.simpleName!!, "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to get invoices"
                    },
                    e
                )
            )
        }
    }

    /**
     * Only the network id is sent; no user id or support id is passed to the card listing.
     */
    suspend fun getCreditCards(): Result<SavedCardsResponse> {
        return try {
            service.getCreditCards(
                networkId = networkManager.id
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                SavedCardsResponse::class.simpleName!!, "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to get credit cards"
                    },
                    e
                )
            )
        }
    }

    /**
     * The parser tag here is Unit, so parse-failure logs for this call and for both profile calls
     * carry the same name.
     */
    suspend fun deleteCreditCard(creditCardId: String?): Result<Unit> {
        return try {
            service.deleteCreditCard(
                networkId = networkManager.id,
                creditCardId = creditCardId
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                Unit::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to delete credit card."
                    },
                    e
                )
            )
        }
    }

    /**
     * Uploads offline validations in a single request. Unlike validateContract, no user id is
     * sent, only the network id and the request body.
     */
    suspend fun syncOfflineValidations(req: ValidationRequestOffline?): Result<ValidationResponseOffline> {
        return try {
            service.validateTicketOffline(
                networkId = networkManager.id,
                validationRequest = req
            ).parse()
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                ValidationResponseOffline::class.simpleName!!,
                "Parsing failed", e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to synchronise offline validations"
                    },
                    e
                )
            )
        }
    }

    /**
     * Stores the invoice as a PDF named after invoiceId in the ticketing_invoices folder. For
     * invoiceId "A12" the file is A12.pdf, and a null id yields null.pdf through string
     * templating.
     */
    suspend fun downloadInvoice(invoiceId: String?): Result<File> {
        // Runs on Dispatchers.IO because reading the body stream and writing the file block the
        // thread. There is no catch here, so exceptions from the request or the file write reach
        // the caller instead of becoming an Error.
        return withContext(Dispatchers.IO) {
            val response = service.downloadFile(networkId = networkManager.id, invoiceId = invoiceId)
            // An unsuccessful status is turned into an Error by parseError, and no file is
            // written.
            if (response.isSuccessful)
                // The elvis only covers a missing body, which yields the "Failed to create file"
                // Error. Whatever toFile returns is passed back as is.
                response.body()?.byteStream()
                    ?.toFile(
                        folderName = "ticketing_invoices",
                        fileName = "$invoiceId.pdf"
                    ) ?: Result.Error(
                    Exception("Failed to create file")
                )
            else response.parseError()
        }
    }

    suspend fun createProfile(ticketingProfile: TicketingProfileRequest?): Result<Unit> {
        return try {
            val networkResponse =
                service.createProfileAsync(networkId = networkManager.id, ticketingProfile)
            // Checks the response here instead of calling parse(). A successful status with a body
            // becomes Success, and a successful status without a body becomes an Error carrying
            // NoDataException and code 204. Any other status becomes an Error built from the raw
            // response.
            if (networkResponse.isSuccessful) {
                val body = networkResponse.body()
                // So an empty-bodied success, such as a 204 reply, reaches callers as an Error
                // even though the status was successful.
                if (body != null) Result.Success(body) else Result.Error(NoDataException(), 204)
            } else {
                // The unsuccessful response is passed unchanged to Result.Error. The fallback
                // messages in the catch block below apply only to thrown exceptions.
                Result.Error(networkResponse)
            }
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                Unit::class.simpleName!!,
                "Parsing failed",
                e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to create a profile"
                    },
                    e
                )
            )
        }
    }

    suspend fun updateProfile(
        ticketingProfileId: Long,
        ticketingProfile: TicketingProfileRequest?
    ): Result<Unit> {
        return try {
            // Uses the same response handling as createProfile, with ticketingProfileId choosing
            // the profile to update. All three arguments are passed by position.
            val networkResponse =
                service.updateProfileAsync(networkManager.id, ticketingProfileId, ticketingProfile)
            if (networkResponse.isSuccessful) {
                val body = networkResponse.body()
                // As in createProfile, a successful reply without a body maps to an Error with
                // code 204.
                if (body != null) Result.Success(body) else Result.Error(NoDataException(), 204)
            } else {
                Result.Error(networkResponse)
            }
        } catch (e: Exception) {
            Timber.w(e)
            if (e is JsonParseException) Timber.parser(
                Unit::class.simpleName!!,
                "Parsing failed",
                e
            )
            Result.Error(
                NetworkCallException(
                    if (e is SocketTimeoutException || e is ConnectException || e is UnknownHostException) {
                        GlobalContext.get().get<Context>().getString(R.string.error_network_not_connected)
                    } else {
                        "Failed to update a profile"
                    },
                    e
                )
            )
        }
    }

}
