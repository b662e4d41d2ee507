/*
 * Reads and writes contract rows in Room, filtering on user_id and profile_id for per-user lists
 * and lookups, with unscoped variants for global cleanup. Lists always come newest creation_date
 * first, and findAllAsFlow emits again whenever the table changes. Deletes split rows by status
 * text: deleteAllAvailable removes AVAILABLE rows, and deleteNotActive removes every other status.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.calberio.android.eticketing.data.entity.ContractEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ContractDao {

    @Query("SELECT * FROM contract WHERE user_id=:userId AND profile_id=:profileId  ORDER BY creation_date DESC")
    fun findAllAsFlow(userId: Int, profileId: Long?): Flow<List<ContractEntity>>

    @Query("SELECT * FROM contract ORDER BY creation_date DESC")
    suspend fun findAll(): List<ContractEntity>

    @Query("SELECT * FROM contract WHERE user_id=:userId AND profile_id=:profileId ORDER BY creation_date DESC")
    suspend fun findAll(userId: Int, profileId: Long?): List<ContractEntity>

    @Query("SELECT * FROM contract WHERE user_id=:userId AND profile_id=:profileId AND id=:contractId LIMIT 1")
    suspend fun findOne(userId: Int, profileId: Long?, contractId: String): ContractEntity?

    @Query("DELETE FROM contract WHERE status = \"AVAILABLE\"")
    suspend fun deleteAllAvailable()

    @Query("DELETE FROM contract WHERE id in (:contractIds)")
    suspend fun deleteContractsByIds(contractIds: List<String>)

    /**
     * REPLACE deletes any row with the same id and user_id before inserting, so re-inserting a
     * fetched contract overwrites the stored copy.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entity: List<ContractEntity>)

    @Transaction
    @Update(entity = ContractEntity::class)
    suspend fun updateContracts(contracts: List<ContractEntity>)

    @Query("DELETE FROM contract WHERE status != 'AVAILABLE'")
    suspend fun deleteNotActive()

    @Query("DELETE FROM contract WHERE status != 'AVAILABLE' AND user_id=:userId AND profile_id=:profileId")
    suspend fun deleteNotActive(userId: Int, profileId: Long?)

    @Query("UPDATE contract SET remaining_validations=:nb, offlineValidated = 1 WHERE id=:contractId")
    suspend fun updateContractForOfflineValidation(nb: Int, contractId: String)
}
