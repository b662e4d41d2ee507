/*
 * Room DAO for the stored ticketing profile. It gives a one-shot read and an observed read of the
 * first row, a save that replaces by id, and a full wipe, all run by Room away from the caller's
 * thread.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.EticketProfileEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface EticketProfileDao {

    /**
     * Only one profile is expected; with several rows any one of them comes back.
     */
    @Query("SELECT * FROM eticket_profile LIMIT 1")
    suspend fun getProfile(): EticketProfileEntity?

    /**
     * Re-emits whenever eticket_profile changes; emits null while the table is empty.
     */
    @Query("SELECT * FROM eticket_profile LIMIT 1")
    fun getProfileAsFlow(): Flow<EticketProfileEntity?>

    /**
     * REPLACE overwrites a stored profile with the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveProfile(profile: EticketProfileEntity)

    /**
     * Clears every row, so getProfile then returns null and getProfileAsFlow emits null.
     */
    @Query("DELETE FROM eticket_profile")
    suspend fun deleteAll()
}
