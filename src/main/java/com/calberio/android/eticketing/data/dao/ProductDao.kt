/*
 * Accesses the product table: findAll is not a suspend function and sets no sort order, while
 * saveAll overwrites rows whose keys clash.
 */
package com.calberio.android.eticketing.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calberio.android.eticketing.data.entity.ProductEntity

@Dao
interface ProductDao {

    @Query("SELECT * FROM product")
    fun findAll(): List<ProductEntity>

    @Query("DELETE FROM product")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAll(entities: List<ProductEntity>)
}
