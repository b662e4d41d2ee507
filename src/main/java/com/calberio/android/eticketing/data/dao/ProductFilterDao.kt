/*
 * Room DAO for stored toggle filters: read them all, save a batch that replaces by filter_id, or
 * clear the table.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.ToggleFilterEntity

@Dao
interface ProductFilterDao {

    /**
     * No ORDER BY, so rows come back in whatever order SQLite reads them.
     */
    @Query("SELECT * FROM eticket_toggle_filters")
    suspend fun findAllToggleFilters(): List<ToggleFilterEntity>

    /**
     * REPLACE overwrites filters that share a filter_id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAllToggleFilters(productFilters: List<ToggleFilterEntity>)

    @Query("DELETE FROM eticket_toggle_filters")
    suspend fun deleteAllToggleFilters()
}
