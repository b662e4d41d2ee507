/*
 * Room data access for the enrolled e-ticket user in table eticket_users. Reads return either one
 * arbitrary row or the row with a given id, and writes either replace a row by id or clear the
 * whole table.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.EticketUserEntity

@Dao
interface UserDao {

    /**
     * Returns any stored user, or null when none is enrolled.
     */
    @Query("SELECT * FROM eticket_users LIMIT 1")
    suspend fun findEnrolled(): EticketUserEntity?

    @Query("SELECT * FROM eticket_users WHERE user_id = :userId")
    suspend fun find(userId: Int): EticketUserEntity?

    /**
     * REPLACE overwrites a user with the same id. Returns the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: EticketUserEntity): Long

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM eticket_users")
    suspend fun deleteAll(): Int
}
