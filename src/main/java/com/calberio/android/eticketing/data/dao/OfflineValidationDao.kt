package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.OfflineState
import com.calberio.android.eticketing.data.entity.OfflineValidationEntity

@Dao
interface OfflineValidationDao {

    /**
     * Returns the new row id.
     */
    @Insert
    suspend fun insertOfflineValidation(entity: OfflineValidationEntity): Long

    /**
     * Only TOSYNC rows (not synchronised yet) come back, oldest first. Rows marked FAILED by
     * registerFailed drop out of this list.
     */
    @Query("SELECT * FROM offline_validation WHERE user_id=:userId AND state=\"TOSYNC\" ORDER BY validation_date ASC")
    suspend fun findAll(userId: Int): List<OfflineValidationEntity>

    @Query("DELETE FROM offline_validation WHERE user_id=:userId AND id=:id")
    suspend fun delete(userId: Int, id: Int)

    /**
     * Returns the number of rows updated; 0 means no row matched the user and id.
     */
    @Query("UPDATE offline_validation SET state=:state WHERE user_id=:userId AND id=:id")
    suspend fun registerFailed(userId: Int, id: Int, state: OfflineState = OfflineState.FAILED): Int
}
