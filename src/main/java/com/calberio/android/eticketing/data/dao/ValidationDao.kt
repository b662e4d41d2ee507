/*
 * Reads validation rows per user, optionally also per profile, as Flows ordered oldest first, and
 * fetches one contract's full history. The two latest-validation lookups sort newest first and
 * keep a single row, one skipping transfers and one including them. Writes are a replacing batch
 * insert, a single insert that returns the new row id, and a wipe of the whole table.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.ValidationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ValidationDao {

    /**
     * Emits a fresh list on every change to the validation table, and takes rows from all of the
     * user's profiles.
     */
    @Query("SELECT * FROM validation WHERE user_id=:userId ORDER BY validation_date ASC")
    fun loadContractValidationAsFlow(userId: Int): Flow<List<ValidationEntity>>

    @Query("SELECT * FROM validation WHERE user_id=:userId AND profile_id=:profileId ORDER BY validation_date ASC")
    fun loadContractValidationAsFlow(userId: Int, profileId: Long?): Flow<List<ValidationEntity>>

    /**
     * This is not a suspend function; it returns the most recent validation for the contract that
     * is not a transfer, or null if there is none.
     */
    @Query("SELECT * FROM validation WHERE contractId=:contractId AND isATransfer=0 ORDER BY validation_date DESC LIMIT 1")
    fun loadContractLatestValidation(contractId: String): ValidationEntity?

    @Query("SELECT * FROM validation WHERE contractId=:contractId ORDER BY validation_date DESC LIMIT 1")
    fun loadContractLatestValidationTransferIncluded(contractId: String): ValidationEntity?

    @Query("SELECT * FROM validation WHERE contractId=:contractId ORDER BY validation_date ASC")
    suspend fun loadContractValidations(contractId: String): List<ValidationEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertValidations(entity: List<ValidationEntity>)

    @Insert
    suspend fun insertValidation(entity: ValidationEntity): Long

    @Query("DELETE FROM validation")
    suspend fun deleteAll()
}
