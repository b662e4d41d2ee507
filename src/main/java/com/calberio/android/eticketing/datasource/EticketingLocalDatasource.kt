/*
 * Local data source for e-ticketing: it stores and reads the enrolled user, the current profile,
 * contracts, validations and pending offline validations through five DAOs. Most suspend methods
 * move the DAO call onto Dispatchers.IO. Nullable lookups become a Result: a hit is wrapped in
 * Success, and a miss becomes an Error carrying a specific exception. Flow getters hand back the
 * DAO flow directly, so observers receive updates without a dispatcher switch.
 * syncOfflineValidations reconciles server responses with stored offline validations, deleting or
 * flagging the local rows that match.
 */
package com.calberio.android.eticketing.datasource

import com.calberio.android.eticketing.data.NotEnrolledException
import com.calberio.android.eticketing.data.dao.ContractDao
import com.calberio.android.eticketing.data.dao.EticketProfileDao
import com.calberio.android.eticketing.data.dao.OfflineValidationDao
import com.calberio.android.eticketing.data.dao.UserDao
import com.calberio.android.eticketing.data.dao.ValidationDao
import com.calberio.android.eticketing.data.entity.ContractEntity
import com.calberio.android.eticketing.data.entity.EticketProfileEntity
import com.calberio.android.eticketing.data.entity.EticketUserEntity
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity
import com.calberio.android.eticketing.data.entity.ValidationEntity
import com.calberio.android.eticketing.repositories.NoProfileException
import com.calberio.android.eticketing.request.ValidationOfflineStatus
import com.calberio.android.eticketing.request.ValidationResponseOfflineItem
import com.calberio.core.utilities.result.Result
import com.calberio.core.utilities.result.Result.Error
import com.calberio.core.utilities.result.Result.Success
import com.calberio.sdk.data.commons.NoDataException
import com.`is`.android.sharedextensions.withoutMillis
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import java.util.Date
import kotlin.math.max

/**
 * Holds no state of its own beyond the injected DAOs, so every read goes straight to storage.
 */
class EticketingLocalDatasource(
    private val validationDao: ValidationDao,
    private val userDao: UserDao,
    private val contractDao: ContractDao,
    private val offlineValidationDao: OfflineValidationDao,
    private val profileDao: EticketProfileDao,
) {

    // Ticket user
    suspend fun getEnrolledUser(): Result<EticketUserEntity> = withContext(Dispatchers.IO) {
        // A missing enrolled user becomes NotEnrolledException, so callers can tell "no user"
        // apart from other failures.
        val user = userDao.findEnrolled()
        if (user != null) Success(user)
        else Error(NotEnrolledException())
    }

    /**
     * A lookup by id that finds nothing is also reported as NotEnrolledException, the same as
     * getEnrolledUser.
     */
    suspend fun getTicketUser(userId: Int): Result<EticketUserEntity> = withContext(Dispatchers.IO) {
        val user = userDao.find(userId)
        if (user != null) Result.success(user)
        else Result.Error(NotEnrolledException())
    }

    suspend fun saveTicketUser(user: EticketUserEntity): Result<Unit> = withContext(Dispatchers.IO) {
        // The DAO insert returns a Long row id, and only a returned 0 is treated as not saved.
        val userSaved = userDao.insert(user)
        if (userSaved != 0L) Success(Unit)
        else Error(Exception("User not enrolled"))
    }

    /**
     * Always returns Success once deleteAll returns, so any exception from the DAO propagates to
     * the caller instead of becoming an Error.
     */
    suspend fun deleteAllUsers() = withContext(Dispatchers.IO) {
        userDao.deleteAll()
        Success(Unit)
    }

    // User Profile
    suspend fun saveCurrentProfile(profile: EticketProfileEntity) = withContext(Dispatchers.IO) {
        profileDao.saveProfile(profile)
        Success(Unit)
    }

    /**
     * A null profile turns into NoProfileException, while the flow variant below emits null
     * instead.
     */
    suspend fun getCurrentProfile(): Result<EticketProfileEntity> = withContext(Dispatchers.IO) {
        val profile = profileDao.getProfile()
        if (profile != null) Success(data = profile)
        else Error(NoProfileException("No current profile found"))
    }

    /**
     * Emits null while no profile is stored, so collectors must handle the empty case themselves.
     */
    fun getCurrentProfileAsFlow(): Flow<EticketProfileEntity?> = profileDao.getProfileAsFlow()

    suspend fun deleteAllProfiles() {
        withContext(Dispatchers.IO) {
            profileDao.deleteAll()
        }
    }

    // contracts
    suspend fun saveAllContracts(contracts: List<ContractEntity>) = withContext(Dispatchers.IO) {
        contractDao.insertAll(contracts)
    }

    /**
     * A null profileId is passed unchanged to the DAO, which decides how to filter on it.
     */
    suspend fun findAllContracts(userId: Int, profileId: Long?): List<ContractEntity> =
        withContext(Dispatchers.IO) {
            contractDao.findAll(userId, profileId)
        }

    suspend fun deleteNotActive(userId: Int, profileId: Long?) = withContext(Dispatchers.IO) {
        contractDao.deleteNotActive(userId = userId, profileId = profileId)
    }

    /**
     * This parameterless overload passes no user or profile to the DAO.
     */
    suspend fun deleteNotActive() = withContext(Dispatchers.IO) {
        contractDao.deleteNotActive()
    }

    fun findAllContractAsFlow(userId: Int, profileId: Long?): Flow<List<ContractEntity>> = contractDao.findAllAsFlow(userId, profileId)

    /**
     * The declared return type is Success, so callers need no error branch.
     */
    suspend fun findAllContracts(): Result.Success<List<ContractEntity>> = withContext(Dispatchers.IO) {
        Success(contractDao.findAll())
    }

    suspend fun findContract(userId: Int, profileId: Long?, contractId: String): ContractEntity? =
        withContext(Dispatchers.IO) {
            contractDao.findOne(userId, profileId, contractId)
        }

    suspend fun deleteAllContracts() {
        withContext(Dispatchers.IO) {
            contractDao.deleteAllAvailable()
        }
    }

    // ticket validation
    suspend fun saveValidation(validation: ValidationEntity): Int = withContext(Dispatchers.IO) {
        // The row id returned by insertValidation is narrowed from Long to Int with toInt.
        validationDao.insertValidation(validation).toInt()
    }

    suspend fun saveValidations(validations: List<ValidationEntity>) = withContext(Dispatchers.IO) {
        validationDao.insertValidations(validations)
    }

    suspend fun saveOfflineValidation(validations: OfflineValidationEntity) = withContext(Dispatchers.IO) {
        offlineValidationDao.insertOfflineValidation(validations)
    }

    fun loadValidationAsFlow(userId: Int, profileId: Long?): Flow<List<ValidationEntity>> {
        // A null profileId selects the DAO overload without a profile argument instead of passing
        // null through.
        return if (profileId == null) {
            validationDao.loadContractValidationAsFlow(userId = userId)
        } else {
            validationDao.loadContractValidationAsFlow(userId = userId, profileId = profileId)
        }
    }

    suspend fun loadValidations(contractId: String): Result.Success<List<ValidationEntity>> {
        return withContext(Dispatchers.IO) {
            Success(validationDao.loadContractValidations(contractId))
        }
    }

    suspend fun getContractRemainingTime(contractId: String): Result.Success<Long> {
        return withContext(Dispatchers.IO) {
            // remaining validity in seconds, never negative
            val remainingTime = validationDao.loadContractLatestValidation(contractId)?.let {
                // Converts milliseconds to whole seconds and clamps the result at zero. For
                // example, an end date 90,500 ms ahead gives 90, and a past end date gives 0.
                max((it.endValidityDate.time - Date().time) / 1000, 0L)
            } ?: 0L

            // With no validation stored for the contract, the remaining time is 0.
            Success(remainingTime)
        }
    }

    suspend fun getContractLatestValidation(contractId: String): Result<ValidationEntity> {
        return withContext(Dispatchers.IO) {
            // Unlike the other latest-validation reads, this one uses the TransferIncluded query.
            // A miss returns an Error with a plain Exception.
            val validation = validationDao.loadContractLatestValidationTransferIncluded(contractId)
            if (validation != null) Success(validation)
            else Error(Exception())
        }
    }

    suspend fun getContractValidationQuantity(contractId: String): Result.Success<Int> {
        return withContext(Dispatchers.IO) {
            val validation = validationDao.loadContractLatestValidation(contractId)
            // Reports the units of the latest validation, or 0 when the contract has none.
            Success(validation?.numberOfUnitsValidated ?: 0)
        }
    }

    suspend fun deleteAllValidations() {
        withContext(Dispatchers.IO) {
            validationDao.deleteAll()
        }
    }

    suspend fun findMostRecentOfflineValidation(contractId: String): Result<ValidationEntity> = withContext(Dispatchers.IO) {
        // Returning through return@withContext leaves the lambda early with Success, so the
        // NoDataException Error below is produced only when no validation exists.
        validationDao.loadContractLatestValidation(contractId)?.let {
            return@withContext Success(it)
        }
        Error(NoDataException())
    }

    suspend fun updateContractForOfflineValidation(nb: Int, contractId: String) =
        withContext(Dispatchers.IO) {
            contractDao.updateContractForOfflineValidation(nb, contractId)
        }

    suspend fun retrievePendingOfflineValidation(userId: Int) : List<OfflineValidationEntity>
        = withContext(Dispatchers.IO) {
        offlineValidationDao.findAll(userId = userId)
    }

    /**
     * Expects offlineValidations to be the pending rows for the same userId, for example from
     * retrievePendingOfflineValidation, because matches are deleted or flagged by that user and
     * the local id.
     */
    suspend fun syncOfflineValidations(
        userId: Int,
        onlineValidations : List<ValidationResponseOfflineItem>,
        offlineValidations : List<OfflineValidationEntity>
    )  = withContext(Dispatchers.IO) {
        // For each server response, finds the first stored offline validation that matches on
        // withoutMillis timestamp, contractId and qrCodeTagId. Responses with no match are skipped
        // by return@forEach.
        onlineValidations.forEach { response ->
            val local = offlineValidations.firstOrNull { validation ->
                response.validationRequest.validationTimestamp.withoutMillis() == validation.validationTimestamp.withoutMillis()
                    && validation.contractId == response.validationRequest.contractId
                    && validation.qrCodeTagId == response.validationRequest.qrCodeTagId
            } ?: return@forEach
            // Only two statuses change local state. Any other status leaves the matched row
            // untouched, so it stays pending.
            when(response.validationType) {
                ValidationOfflineStatus.SUCCESSFULLY_SYNCHRONIZED -> {
                    // A successfully synchronized validation is removed from the pending store.
                    offlineValidationDao.delete(userId = userId, id = local.id)
                }
                ValidationOfflineStatus.INVALID_OFFLINE_VALIDATION -> {
                    // An invalid validation is kept but marked through registerFailed rather than
                    // deleted.
                    offlineValidationDao.registerFailed(userId = userId, id = local.id)
                }
                else -> {}
            }

        }
    }

    /**
     * Unlike the methods above, this calls the DAO without switching to Dispatchers.IO, so it runs
     * in the caller's coroutine context.
     */
    suspend fun updateContracts(contracts : List<ContractEntity>) {
        contractDao.updateContracts(contracts)
    }

    /**
     * Like updateContracts, this runs in the caller's context and deletes only the contracts whose
     * ids are in the list.
     */
    suspend fun deleteContractByIds(contractIds : List<String>) {
        contractDao.deleteContractsByIds(contractIds)
    }
}
