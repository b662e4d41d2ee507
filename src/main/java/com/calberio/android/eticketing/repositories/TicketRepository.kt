/*
 * Manages the e-ticketing data of the signed-in user: enrolment, contracts, validation history,
 * products, payments, invoices and ticketing profiles. It combines a remote datasource with a
 * local database. Two Store instances keyed by (userId, profileId) fetch contracts and validations
 * from the server and write them locally, and readers observe the local database as the source of
 * truth. Many user-scoped calls go through authenticateRequest to get the user and profile ids,
 * and the enrolment status is published on a StateFlow that only setUserStatus writes. Validation
 * goes to the server when a network is available; otherwise it can run offline by writing local
 * rows plus a pending offline entry, which performSync later sends to the server.
 */
package com.calberio.android.eticketing.repositories

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.VisibleForTesting
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.SourceOfTruth
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import com.calberio.android.eticketing.data.Contract
import com.calberio.android.eticketing.data.EticketUser
import com.calberio.android.eticketing.data.Invoice
import com.calberio.android.eticketing.data.NotEnrolledException
import com.calberio.android.eticketing.data.NotLoggedException
import com.calberio.android.eticketing.data.ODEntry
import com.calberio.android.eticketing.data.PaymentForm
import com.calberio.android.eticketing.data.Product
import com.calberio.android.eticketing.data.ProfileResponse
import com.calberio.android.eticketing.data.SavedCard
import com.calberio.android.eticketing.data.StatusType
import com.calberio.android.eticketing.data.SubNetwork
import com.calberio.android.eticketing.data.TicketingErrorCodes
import com.calberio.android.eticketing.data.TicketingProfile
import com.calberio.android.eticketing.data.TicketingProfileParameters
import com.calberio.android.eticketing.data.TicketingUserStatus
import com.calberio.android.eticketing.data.TotalPrice
import com.calberio.android.eticketing.data.TransactionState
import com.calberio.android.eticketing.data.ValidationHistory
import com.calberio.android.eticketing.data.parseContracts
import com.calberio.android.eticketing.data.toEticketUser
import com.calberio.android.eticketing.data.toInvoices
import com.calberio.android.eticketing.data.toODEntries
import com.calberio.android.eticketing.data.toPaymentForm
import com.calberio.android.eticketing.data.toProducts
import com.calberio.android.eticketing.data.toSavedCards
import com.calberio.android.eticketing.data.toSubNetwork
import com.calberio.android.eticketing.data.toTicketingProfile
import com.calberio.android.eticketing.data.toTotalPrice
import com.calberio.android.eticketing.data.toValidationHistory
import com.calberio.android.eticketing.data.entity.ContractEntity
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity
import com.calberio.android.eticketing.data.entity.ValidationEntity
import com.calberio.android.eticketing.data.entity.toContract
import com.calberio.android.eticketing.data.entity.toEntity
import com.calberio.android.eticketing.data.entity.toUser
import com.calberio.android.eticketing.data.entity.toValidation
import com.calberio.android.eticketing.datasource.EticketingLocalDatasource
import com.calberio.android.eticketing.datasource.EticketingRemoteDatasource
import com.calberio.android.eticketing.request.ODPriceRequest
import com.calberio.android.eticketing.request.PurchaseRequest
import com.calberio.android.eticketing.request.TicketingProfileRequest
import com.calberio.android.eticketing.request.ValidationRequest
import com.calberio.android.eticketing.request.ValidationRequestOffline
import com.calberio.android.eticketing.request.ValidationRequestOfflineItem
import com.calberio.core.util.NetworkState
import com.calberio.core.util.retrieveNetworkId
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.repository.core.data.token.TokenRepository
import com.calberio.repository.eticketing.R
import com.calberio.sdk.data.commons.NoDataException
import com.`is`.android.sharedextensions.withoutMillis
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.koin.core.component.KoinComponent

open class TicketRepository(
    internal val local: EticketingLocalDatasource,
    private val remote: EticketingRemoteDatasource,
    private val tokenRepository: TokenRepository,
    open val sharedPreferences: SharedPreferences,
    open val context: Context,
    val evidencesDelegate: EvidencesDelegate,
    val authenticationDelegate: AuthenticationDelegate
) : AuthenticationDelegate by authenticationDelegate, EvidencesDelegate by evidencesDelegate, KoinComponent {

    /**
     * Serialises retrieveUserOrEnroll, so two concurrent callers cannot both miss the local user
     * and both send an enrolment request.
     */
    private val mutex: Mutex = Mutex()
    /**
     * Guard for performSync: while it is true, a second sync call fails instead of sending the
     * same pending rows again. It is reset in a finally block, so a sync that throws does not
     * leave it set.
     */
    private var hasSyncOngoing = false

    /**
     * Read once from resources on first use. When true, the validations fetcher refuses to load,
     * validations returned by the server are saved locally, reads are limited to 30 days, and
     * unregister calls deleteNotActive instead of clearing validations and contracts.
     */
    private val hasLocalValidation by lazy {
        context.resources.getBoolean(R.bool.eticketing_local_validation_history)
    }

    /**
     * Starts as NOT_ENROLLED until an authentication, unregister or profile call publishes another
     * value through setUserStatus.
     */
    private val _ticketingUserStatusFlow = MutableStateFlow(TicketingUserStatus.NOT_ENROLLED)

    /**
     * Read-only view of the status, so callers cannot write it directly.
     */
    val ticketingUserStatusFlow: StateFlow<TicketingUserStatus>
        get() = _ticketingUserStatusFlow

    /**
     * Keyed by (userId, profileId). The fetcher loads contracts remotely, and the writer replaces
     * the local contract table with them. Observers read the database flow, so they see the
     * filtered list rather than the raw response.
     */
    internal val contracts: Store<Pair<Int, Long?>, List<Contract>> = StoreBuilder.from(
        fetcher = Fetcher.of { (userId, profileId): Pair<Int, Long?> ->
            remote.retrieveContracts(userId, profileId).map {
                // The drop rule below, with now at 5_000 ms: an ACTIVE contract expiring at 1_000
                // ms with 1 active ticket is removed. A null expiration date counts as 0, so an
                // ACTIVE contract with no date and active tickets is removed too.
                it.parseContracts()
            }.map { list ->
                // Drop the active contracts without remaining time but still holding active tickets
                list.filterNot { contract ->
                    contract.status == StatusType.ACTIVE && (contract.expirationDate?.time ?: 0L) <= System.currentTimeMillis() && contract.activeTickets > 0
                }
            }.also {
                // Runs once the contracts request and its mapping have finished, whatever the
                // result, and also refreshes the validations store.
                fetchValidations(true)
            }
        },
        sourceOfTruth = SourceOfTruth.of(reader = { (userId, profileId): Pair<Int, Long?> ->
            local.findAllContractAsFlow(userId = userId, profileId = profileId)
                .map { entities -> entities.map { it.toContract() } }
        }, writer = { (userId, profileId): Pair<Int, Long?>, result ->
            if (result is Result.Success) {
                // Only a Success reaches the database; an Error leaves the stored contracts
                // unchanged.
                saveContracts(
                    userId = userId,
                    profileId = profileId,
                    list = result.data
                )
            }
        })
    ).build()

    /**
     * The fetcher ignores the key's profileId, but the reader uses it; fetchValidations always
     * passes a null profileId.
     */
    val validations: Store<Pair<Int, Long?>, List<ValidationHistory>> = StoreBuilder.from(
        fetcher = Fetcher.of { (userId, _): Pair<Int, Long?> ->
            if (hasLocalValidation) {
                // With local history the server is never asked, so a fresh load reports this error
                // and only locally written validations are served.
                Result.error(NotImplementedError())
            } else {
                remote.retrieveValidationsHistory(userId).map { it.toValidationHistory() }
            }
        },
        sourceOfTruth = SourceOfTruth.of(reader = { (userId, profileId): Pair<Int, Long?> ->
            local.loadValidationAsFlow(userId = userId, profileId = profileId)
                .map { entities -> entities.map { it.toValidation() }.filterLocalValidations() }
        }, writer = { (userId, profileId): Pair<Int, Long?>, results ->
            if (!hasLocalValidation && results is Result.Success) {
                // With remote history, only a successful result is written; a failed fetch keeps
                // the stored validations.
                val notNullResults = results.data

                // Every stored validation is deleted, not only those of this user and profile,
                // before the fetched list is written under this key.
                local.deleteAllValidations()
                local.saveValidations(notNullResults.map {
                    it.toEntity(userId, profileId)
                })
            }
        })
    ).build()

    /**
     * On success this publishes ENROLLED; on an error, setUserStatus derives the status from the
     * exception.
     */
    open suspend fun authenticateTicketUser(userId: Int): Result<EticketUser> {
        val result = retrieveUserOrEnroll(userId)
        setUserStatus(
            result,
            TicketingUserStatus.ENROLLED
        )
        return result
    }

    protected suspend fun retrieveUserOrEnroll(
        userId: Int
    ): Result<EticketUser> {
        // The local lookup comes first. Any error, including NotLoggedException when nobody is
        // connected, falls back to a remote enrolment attempt inside the same lock.
        return mutex.withLock {
            val result = retrieveEnrolledUser(userId)
            if (result !is Result.Error) {
                result
            } else {
                authenticateUserRemote(userId)
            }
        }
    }

    open suspend fun retrieveEnrolledUser(
        userId: Int
    ): Result<EticketUser> {
        // With no connected account, all stored ticket users are deleted and the call fails with
        // NotLoggedException.
        return if (!tokenRepository.hasConnectedUser()) {
            local.deleteAllUsers()
            Result.Error(NotLoggedException())
        } else {
            local.getTicketUser(userId).map {
                it.toUser()
            }.also {
                // The status is published here as well, so callers of this method alone also
                // update the flow.
                setUserStatus(
                    it,
                    TicketingUserStatus.ENROLLED
                )
            }
        }
    }

    private suspend fun sendEnrollmentRequest(userId: Int): Result<EticketUser> {
        // A remote failure and a success whose ticketingUserAuthenticated is false both become
        // NotEnrolledException, so the original error is not passed on. The user is saved locally
        // before success is returned, so a later retrieveEnrolledUser can find it locally.
        return when (val result = remote.authenticate(userId)) {
            is Result.Success -> if (result.data.ticketingUserAuthenticated) {
                val user = result.data.toEticketUser(userId)
                saveEnrolledUser(user)
                Result.Success(user)
            } else Result.Error(NotEnrolledException())
            is Result.Error -> Result.Error(NotEnrolledException())
        }
    }

    /**
     * Open hook for the enrolment step that retrieveUserOrEnroll uses after the local lookup
     * fails.
     */
    protected open suspend fun authenticateUserRemote(
        userId: Int
    ): Result<EticketUser> {
        return sendEnrollmentRequest(userId)
    }

    private suspend fun saveEnrolledUser(user: EticketUser): Result<Unit> {
        return local.saveTicketUser(user.toEntity())
    }

    /**
     * Order: contracts, then profiles, then users, whose deletion result sets the status, then
     * clearEvidences.
     */
    open suspend fun unregister() {
        deleteAllContracts()
        local.deleteAllProfiles()
        // A successful deletion publishes NOT_ENROLLED. A failed one also ends as NOT_ENROLLED
        // unless its exception is NoProfileException.
        setUserStatus(
            local.deleteAllUsers(),
            TicketingUserStatus.NOT_ENROLLED
        )
        clearEvidences()
    }

    /**
     * On Success the given status is published. On Error it is ignored: NoProfileException
     * publishes ENROLLED, while NotLoggedException and any other exception publish NOT_ENROLLED.
     */
    protected fun <T> setUserStatus(
        result: Result<T>,
        ticketingUserStatus: TicketingUserStatus
    ) {
        when (result) {
            is Result.Error -> _ticketingUserStatusFlow.value =
                when (result.exception) {
                    is NotLoggedException -> TicketingUserStatus.NOT_ENROLLED
                    is NoProfileException -> TicketingUserStatus.ENROLLED
                    else -> TicketingUserStatus.NOT_ENROLLED
                }

            is Result.Success -> _ticketingUserStatusFlow.value = ticketingUserStatus
        }
    }

    /**
     * Loaded from the server on each call; nothing is stored.
     */
    suspend fun getSubNetworks(): Result<List<SubNetwork>> {
        return executeGetSubNetworks()
    }

    private suspend fun executeGetSubNetworks(): Result<List<SubNetwork>> {
        return remote.getSubNetworks().map {
            it.map { subNetworkResponse ->
                subNetworkResponse.toSubNetwork()
            }
        }
    }

    /**
     * With profiles enabled, the request goes through authenticateRequest so the selected
     * profileId is sent. Without profiles, no profile id is passed.
     */
    open suspend fun fetchProduct(subNetworkId: String): Result<List<Product>> {
        return if (userProfileEnabled) {
            authenticateRequest { _, profileId ->
                executeFetchProductOnline(subNetworkId, profileId = profileId)
            }
        } else {
            executeFetchProductOnline(subNetworkId)
        }
    }

    /**
     * supportId and profileId default to null and are passed unchanged to the remote call.
     */
    internal suspend fun executeFetchProductOnline(
        subNetworkId: String,
        supportId: String? = null,
        profileId: Long? = null
    ): Result<List<com.calberio.android.eticketing.data.Product>> = onEticketStatusUp {
        remote.retrieveProducts(subNetworkId, supportId, profileId).map { it.toProducts() }
    }

    /**
     * Server-only lookup; nothing is cached.
     */
    open suspend fun fetchODEntries(subNetworkId: String, productId: String): Result<List<ODEntry>> =
        remote.retrieveODsList(subNetworkId, productId).map { it.toODEntries() }

    /**
     * Exceptions thrown while loading become Result.Error, so callers get a result rather than an
     * exception.
     */
    open suspend fun retrieveContracts(refresh: Boolean): Result<List<Contract>> {
        return authenticateRequest { userId, profileId ->
            // the pending offline validations are sent first, then the contracts load
            try {
                RetrieveContractsLambda(this, refresh)(userId, profileId)
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    /**
     * An Error result reads as a count of 0.
     */
    open suspend fun validationCounter(contractId: String): Int {
        val result: Result<Int> = retrieveValidationQuantity(contractId)
        return when (result) {
            is Result.Error -> 0
            is Result.Success -> result.data
        }
    }

    /**
     * Goes straight to the server and stores nothing, unlike the contracts store.
     */
    suspend fun retrieveContractsHistory(): Result<List<Contract>> {
        return authenticateRequest { userId, profileId ->
            retrieveRemoteContractsHistory(userId, profileId)
        }
    }

    private suspend fun retrieveRemoteContractsHistory(
        userId: Int,
        profileId: Long?
    ): Result<List<Contract>> {
        return remote.retrieveContractsHistory(userId, profileId).map {
            it.parseContracts()
        }
    }

    /**
     * Local read only, so it reflects the last stored contracts, including offline updates.
     */
    open suspend fun retrieveRemainingTime(contractId: String): Result<Long> {
        return local.getContractRemainingTime(contractId)
    }

    /**
     * Local read wrapped in authenticateRequest; the ids it supplies are not used.
     */
    suspend fun retriveLatestValidation(contractId: String): Result<ValidationHistory> = authenticateRequest { _, _ ->
        local.getContractLatestValidation(contractId).map { it.toValidation() }
    }

    open suspend fun retrieveValidationQuantity(contractId: String): Result.Success<Int> =
        local.getContractValidationQuantity(contractId)

    /**
     * Clears every stored contract, for all users and profiles, before saving the list under this
     * user and profile.
     */
    private suspend fun saveContracts(userId: Int, profileId: Long?, list: List<Contract>) {
        local.deleteAllContracts()
        local.saveAllContracts(list.map { contract -> contract.toEntity(userId, profileId) })
    }

    /**
     * With local history only deleteNotActive runs and validations stay. Otherwise validations are
     * deleted before contracts.
     */
    private suspend fun deleteAllContracts() {
        if (hasLocalValidation) {
            local.deleteNotActive()
        } else {
            local.deleteAllValidations()
            local.deleteAllContracts()
        }
    }

    open suspend fun requestBasketPrice(purchaseRequest: PurchaseRequest): Result<TotalPrice> {
        return requestBasketPriceRemote(purchaseRequest)
    }

    /**
     * supportId defaults to null and is forwarded to the remote request.
     */
    protected suspend fun requestBasketPriceRemote(
        purchaseRequest: PurchaseRequest,
        supportId: String? = null
    ): Result<TotalPrice> {
        return remote.requestBasketPrice(purchaseRequest, supportId).map {
            it.toTotalPrice()
        }
    }

    /**
     * Server call with no authentication wrapper or caching.
     */
    suspend fun requestODPrice(
        productId: String,
        odPriceRequest: ODPriceRequest
    ): Result<TotalPrice> {
        return remote.requestODPrice(productId, odPriceRequest).map {
            it.toTotalPrice()
        }
    }

    /**
     * The user and profile ids come from authenticateRequest.
     */
    open suspend fun requestPayment(purchaseRequest: PurchaseRequest): Result<PaymentForm> = authenticateRequest {
            userId, profileId -> requestPaymentRemote(userId, profileId, purchaseRequest)
    }

    internal suspend fun requestPaymentRemote(
        userId: Int,
        profileId: Long?,
        purchaseRequest: PurchaseRequest
    ): Result<PaymentForm> {
        return remote.requestPayment(userId, profileId, purchaseRequest).map {
            it.toPaymentForm()
        }
    }

    suspend fun getCreditCards(): Result<List<SavedCard>> {
        return remote.getCreditCards().map {
            it.toSavedCards()
        }
    }

    /**
     * Remote deletion only; no local card list is kept here.
     */
    suspend fun deleteCreditCard(creditCardId: String): Result<Unit> {
        return remote.deleteCreditCard(creditCardId)
    }

    /**
     * The numeric id is sent in its string form.
     */
    open suspend fun downloadInvoice(invoiceId: Int): Result<File> {
        return executeDownloadInvoiceOnline(invoiceId.toString())
    }

    @Suppress("MemberVisibilityCanBePrivate")
    protected suspend fun executeDownloadInvoiceOnline(invoiceId: String): Result<File> =
        remote.downloadInvoice(invoiceId)

    /**
     * Same path as makeTransfer, but with isTransfer false.
     */
    open suspend fun validateTicket(
        req: ValidationRequest,
        enableOffline: Boolean
    ): Result<Unit> = authenticateRequest { userId, profileId ->
        processValidation(userId, profileId, req, enableOffline = enableOffline)
    }

    open suspend fun makeTransfer(
        req: ValidationRequest,
        enableOffline: Boolean
    ): Result<Unit> = authenticateRequest { userId, profileId ->
        processValidation(userId, profileId, req, isTransfer = true, enableOffline = enableOffline)
    }

    /**
     * The network check comes first, so an online device always validates remotely, even with
     * enableOffline set. Offline with enableOffline false fails with OFFLINE_VALIDATION_FORBIDDEN
     * and touches nothing.
     */
    internal suspend fun processValidation(
        userId: Int,
        profileId: Long?,
        req: ValidationRequest,
        isTransfer: Boolean = false,
        enableOffline: Boolean
    ): Result<Unit> {
        return if (NetworkState.currentState(context)) {
            validateTicketRemote(userId, profileId, req, isTransfer)
        } else if (!enableOffline) {
            Result.Error(ValidationException(ValidationError.OFFLINE_VALIDATION_FORBIDDEN))
        } else {
            validateOffline(userId, profileId, req, isTransfer)
        }
    }

    /**
     * Remote errors are translated by mapValidationError and returned before anything local
     * changes. After success, any later failure inside runCatching becomes Result.Error even
     * though the server has accepted the validation.
     */
    open suspend fun validateTicketRemote(
        userId: Int,
        profileId: Long?,
        req: ValidationRequest,
        isTransfer: Boolean
    ): Result<Unit> {
        val response = when (val result = remote.validateContract(userId, req)) {
            is Result.Success -> result.data
            is Result.Error -> return mapValidationError(result)
        }
        return runCatching<Result<Unit>> {
            // With local history, the server's record of this validation is saved locally, keeping
            // the transfer flag.
            if (hasLocalValidation) {
                response.validationHistoryResponse?.let { validation ->
                    local.saveValidation(validation
                        .toValidationHistory(isTransfer).toEntity(userId, profileId))
                }
            }
            response.validationHistoryResponse?.let { historyResponse ->
                val impactedContracts = historyResponse.listOfImpactedContracts.orEmpty()

                // Loaded once so each impacted contract is matched in memory; impacted ids not
                // stored locally are skipped.
                val contractEntities = local.findAllContracts(userId, profileId)

                // Local copies of the contracts impacted by this validation
                val updatedContracts = mutableListOf<ContractEntity>()

                // Worked example: a normal validation turns remainingTickets 3 into 2 and keeps
                // remainingValidations. A transfer keeps 3 tickets and takes remainingValidations
                // from 2 to 1, leaving null as null. Either way, the change is exactly one,
                // whatever the number of units. Both set ACTIVE, the response QR code and
                // activeTickets; a null numberOfUnitsValidated throws and is returned as
                // Result.Error.
                impactedContracts.forEach { itr ->
                    contractEntities.find { contract ->
                        itr.contractId == contract.id
                    }?.let { contract ->
                        updatedContracts.add(
                            contract.copy(
                                qrCode = historyResponse.qrCode,
                                remainingTickets = if (isTransfer) contract.remainingTickets else contract.remainingTickets - 1,
                                remainingValidations = if (isTransfer) contract.remainingValidations?.let { it - 1 } else contract.remainingValidations,
                                status = StatusType.ACTIVE,
                                activeTickets = itr.numberOfUnitsValidated!!
                            )
                        )
                    }
                }

                local.updateContracts(updatedContracts)
            }
            // Reloads contracts from the server. Its result is not checked, so a failed refresh
            // still returns success.
            retrieveContracts(true)
            Result.Success(Unit)
        }.getOrElse { Result.Error(it) }
    }

    /**
     * The error code is checked first, so LOCATION_OUT_OF_RANGE wins over any type string. Then
     * the type picks the ValidationError, and an unlisted type returns the original error
     * unchanged, with its code and type.
     */
    @Suppress("ComplexMethod")
    @VisibleForTesting
    fun mapValidationError(result: Result.Error): Result.Error {
        return when {
            (result.code == TicketingErrorCodes.LOCATION_OUT_OF_RANGE) -> Result.Error(ValidationException(ValidationError.KO_LOCATION_OUT_OF_RANGE))
            else -> when (result.type) {
                "KO_ANTI_PASSBACK" -> Result.Error(ValidationException(ValidationError.KO_ANTI_PASSBACK))
                "KO_NETWORK_NON_VALIDE" -> Result.Error(ValidationException(ValidationError.KO_NETWORK_NON_VALIDE))
                "TICKETING_PROVIDER_INVALID_QR_CODE_TAG_ERROR" ->
                    Result.Error(
                        ValidationException(ValidationError.KO_TAG_NON_VALIDE)
                    )
                "TICKETING_PROVIDER_LOCATION_OUT_OF_RANGE" ->
                    Result.Error(
                        ValidationException(ValidationError.KO_LOCATION_OUT_OF_RANGE)
                    )
                "TICKETING_PROVIDER_VALIDATION_FORBIDDEN", "VALIDATION_FORBIDDEN", "TICKETING_PROVIDER_NO_CONTRACT_FOUND" ->
                    Result.Error(
                        ValidationException(ValidationError.VALIDATION_FORBIDDEN)
                    )
                "TICKETING_PROVIDER_CONTRACT_ALREADY_CONSUMED" ->
                    Result.Error(
                        ValidationException(ValidationError.KO_OFFER_DEACTIVATED)
                    )
                "TICKETING_PROVIDER_MULTI_VALIDATION_NOT_AUTHORIZED" ->
                    Result.Error(
                        ValidationException(ValidationError.KO_MULTI_VALIDATION)
                    )
                "UNKNOWN" ->
                    Result.Error(
                        ValidationException(ValidationError.KO_GENERIC)
                    )
                "TICKETING_PROVIDER_DOOR_UNAVAILABLE" -> Result.Error(
                    ValidationException(ValidationError.KO_DOOR_UNAVAILABLE)
                )
                else -> result
            }
        }
    }

    @VisibleForTesting
    internal fun List<ValidationHistory>.filterLocalValidations(): List<ValidationHistory> {
        // Applies only with local history: 2_592_000_000 ms is 30 × 86_400_000 ms. The comparison
        // is strict, so a validation exactly 30 days old is dropped.
        return if (hasLocalValidation) {
            val now = Date().time
            // Keep only the validations of the last 30 days
            filter { it.validationTimestamp.time > now - 2_592_000_000L }
        } else {
            this
        }
    }

    /**
     * Always keyed with a null profileId; refresh is passed through to getOrLoadFresh.
     */
    open suspend fun fetchValidations(refresh: Boolean): Result<List<ValidationHistory>> {
        return authenticateRequest { userId, _ ->
            validations.getOrLoadFresh(userId to null, refresh)
        }
    }

    /**
     * Reads stored validations of one contract; no server request.
     */
    open suspend fun loadContractValidations(contractId: String): Result<List<ValidationHistory>> {
        return loadContractValidationsLocal(contractId)
    }

    open suspend fun getLatestValidation(contractId: String): Result<ValidationHistory> {
        return authenticateRequest { _, _ ->
            local.getContractLatestValidation(contractId).map { it.toValidation() }
        }
    }

    private suspend fun loadContractValidationsLocal(contractId: String): Result<List<ValidationHistory>> {
        return authenticateRequest { _, _ ->
            local.loadValidations(contractId).map { it.map { it.toValidation() } }
        }
    }

    /**
     * supportId defaults to null and is forwarded to the server.
     */
    protected suspend fun getInvoicesRemote(supportId: String? = null): Result<List<Invoice>> {
        return remote.getInvoices(supportId).map {
            it.toInvoices()
        }
    }

    open suspend fun getInvoices(): Result<List<Invoice>> {
        return getInvoicesRemote()
    }

    private suspend fun validateOffline(
        userId: Int,
        profileId: Long?,
        req: ValidationRequest,
        isTransfer: Boolean
    ): Result<Unit> {
        // Offline validation mode
        // We are doing a partial local validation by updating the local bdd
        // and then save the last action in offline_validations table to be able to
        // synchronise the remaining_values
        var now = Calendar.getInstance().time.withoutMillis()
        // A transfer starts from the most recent offline validation of the contract
        when (val lastValidation = local.findMostRecentOfflineValidation(req.contractId)) {
            is Result.Success -> if (isTransfer) {
                // A transfer reuses the timestamp of the last offline validation, so its one-hour
                // window is measured from that validation, not from the current time.
                now = lastValidation.data.validationTimestamp
            }
            is Result.Error -> if (lastValidation.exception !is NoDataException || isTransfer) {
                // Having no earlier offline validation is accepted for a normal validation but
                // fails a transfer. Any other read error fails both.
                return Result.Error(ValidationException(ValidationError.UNKNOWN))
            }
        }

        // Generate an expiration date of 1 hour after the validation time
        val calendar = Calendar.getInstance().apply {
            time = now
            add(Calendar.HOUR, 1)
        }
        val expirationDate = calendar.time.withoutMillis()

        // If the contract is not stored locally, nothing is written, yet the call still reloads
        // contracts and reports success.
        local.findContract(userId, profileId, req.contractId)?.also {
            // Always 3600 seconds, since the expiration is now plus one hour and both values are
            // truncated to whole seconds.
            val duration = TimeUnit.MILLISECONDS.toSeconds(expirationDate.time - now.time)
            // Update the bdd adding validation history and updating contract as consumed
            val network = sharedPreferences.retrieveNetworkId()
            // Written to the same validation table as server records, with a random UUID as
            // validation id and the network id read from shared preferences.
            val offlineValidation = ValidationEntity(
                validationTimestamp = now,
                qrCode = req.qrCodeTagId,
                network = network.toString(),
                supportId = "LOCAL",
                userId = userId,
                profileId = profileId,
                contractId = req.contractId,
                productLabel = it.product.label,
                productDescription = it.product.description,
                contractValidationId = UUID.randomUUID().toString(),
                isATransfer = isTransfer,
                remainingTime = duration.toInt(),
                numberOfUnitsValidated = req.numberOfUnitsToBeValidated,
                endValidityDate = expirationDate,
                transactionState = TransactionState.UNKNOWN
            )
            local.saveValidation(offlineValidation)
            // Update the bdd filling offline_validations table
            val offlineValidationEntity = OfflineValidationEntity(
                contractId = req.contractId,
                userId = userId,
                validationTimestamp = req.validationTimestamp,
                numberOfUnitsToBeValidated = req.numberOfUnitsToBeValidated,
                qrCodeTagId = req.qrCodeTagId
            )
            // The pending row keeps the request's own timestamp, not the shifted transfer time;
            // performSync sends rows like this one.
            local.saveOfflineValidation(offlineValidationEntity)
            // Only a normal validation consumes tickets: remainingTickets 5 with 2 units stores 3.
            // A transfer leaves the count alone.
            if (!isTransfer) {
                val remainingValidation =
                    it.remainingTickets - req.numberOfUnitsToBeValidated
                local.updateContractForOfflineValidation(
                    remainingValidation,
                    req.contractId
                )
            }
        }
        // Runs even when the device is offline.
        retrieveContracts(true) // updating contract remaining ticket once again after update
        return Result.Success(Unit)
    }

    /**
     * Returns Success(false) when nothing is pending, Success(true) after the server accepts the
     * batch, or otherwise the error, which is also logged.
     */
    internal suspend fun performSync(userId: Int): Result<Boolean> {
        if (hasSyncOngoing) {
            return Result.Error(ValidationException(ValidationError.TOO_MANY_OFFLINE_VALIDATION))
        }
        hasSyncOngoing = true
        try {
            val offlineValidation = local.retrievePendingOfflineValidation(userId)
            val result = performSyncSendValidationRequest(userId, offlineValidation)
            if (result is Result.Error) Timber.w(result.exception)
            return result
        } finally {
            hasSyncOngoing = false
        }
    }

    private suspend fun performSyncSendValidationRequest(
        userId: Int,
        offlineValidation: List<OfflineValidationEntity>
    ): Result<Boolean> {
        // If there is no offline validation in bdd, we should not execute local synchronisation
        // Returning value is Result.Success(false)
        if (offlineValidation.isEmpty()) {
            return Result.Success(false)
        }
        return remote.syncOfflineValidations(
            req = ValidationRequestOffline(
                offlineValidations = offlineValidation.map {
                    ValidationRequestOfflineItem(
                        contractId = it.contractId,
                        numberOfUnitsToBeValidated = it.numberOfUnitsToBeValidated,
                        qrCodeTagId = it.qrCodeTagId,
                        validationTimestamp = it.validationTimestamp,
                        userId = it.userId.toString()
                    )
                }
            )
        ).map {
            // Runs only after a successful request. Both the server's per-item response and the
            // sent rows are passed to the local datasource.
            local.syncOfflineValidations(userId, it.offlineValidations, offlineValidation)
            return@map true
        }
    }

    /**
     * Counts local pending rows only, with no network call.
     */
    suspend fun hasOfflineValidations(userId: Int): Result<Boolean> {
        return Result.success(local.retrievePendingOfflineValidation(userId).isNotEmpty())
    }

    /**
     * Identical consecutive values are dropped before the profile name is mapped.
     */
    fun getCurrentProfileNameAsFlow(): Flow<String?> {
        return local.getCurrentProfileAsFlow() // Currently, only one profile
            .distinctUntilChanged()
            .map { it.name }
    }

    /**
     * Fails with NotImplementedError when profiles are disabled. It then authenticates the user,
     * which also updates the status flow, and returns that error unchanged.
     */
    open suspend fun getProfileList(
        userId: Int,
        subNetworkId: String?
    ): Result<List<TicketingProfile>> {
        if (!userProfileEnabled) return Result.Error(NotImplementedError())
        val userResult = authenticateTicketUser(userId)
        if (userResult is Result.Error) return userResult
        return remote.retrieveProfiles(subNetworkId).map { response ->
            response.profiles.orEmpty().mapNotNull { profile ->
                try {
                    // A profile that fails to convert is logged with its raw response and dropped,
                    // so one bad entry does not fail the whole list.
                    profile.toTicketingProfile()
                } catch (e: Exception) {
                    Timber.parser(
                        ProfileResponse::class.simpleName ?: "Unknown",
                        profile,
                        Exception(e)
                    )
                    null
                }
            }
        }
    }

    /**
     * Deletes the stored profiles and saves this one. On success the status becomes
     * PROFILE_SELECTED; on failure setUserStatus picks it from the exception.
     */
    open suspend fun selectNewProfile(profile: TicketingProfile): Result<Unit> {
        if (!userProfileEnabled) return Result.Error(NotImplementedError())
        local.deleteAllProfiles()
        val result = local.saveCurrentProfile(profile.toEntity())
        setUserStatus(result, TicketingUserStatus.PROFILE_SELECTED)
        return result
    }

    /**
     * Only sends the request; the created profile is neither stored locally nor selected.
     */
    open suspend fun createProfile(ticketingProfile: TicketingProfileParameters): Result<Unit> {
        return if (userProfileEnabled) {
            remote.createProfile(
                TicketingProfileRequest(
                    firstName = ticketingProfile.firstName,
                    lastName = ticketingProfile.lastName,
                    email = ticketingProfile.email,
                    birthDate = ticketingProfile.birthdate,
                    phone = ticketingProfile.phone
                )
            )
        } else {
            Result.Error(NotImplementedError())
        }
    }

    /**
     * Same field mapping as createProfile, sent for the given profileId; local copies are not
     * updated.
     */
    open suspend fun updateProfile(
        profileId: Long,
        ticketingProfile: TicketingProfileParameters
    ): Result<Unit> {
        return if (userProfileEnabled) {
            remote.updateProfile(
                profileId,
                TicketingProfileRequest(
                    firstName = ticketingProfile.firstName,
                    lastName = ticketingProfile.lastName,
                    email = ticketingProfile.email,
                    birthDate = ticketingProfile.birthdate,
                    phone = ticketingProfile.phone
                )
            )
        } else {
            Result.Error(NotImplementedError())
        }
    }
}
