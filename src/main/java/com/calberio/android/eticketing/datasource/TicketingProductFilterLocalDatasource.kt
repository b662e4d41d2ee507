/*
 * Stores and reads toggle filters through ProductFilterDao, moving every DAO call onto the IO
 * dispatcher so callers can use it from any coroutine.
 */
package com.calberio.android.eticketing.datasource

import com.calberio.android.eticketing.data.dao.ProductFilterDao
import com.calberio.android.eticketing.data.entity.ToggleFilterEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TicketingProductFilterLocalDatasource(private val productFilterDao: ProductFilterDao) {

    // Replaces all stored toggle filters with the given ones
    suspend fun saveAllToggleFilters(productFilters: List<@JvmSuppressWildcards ToggleFilterEntity>) {
        // The delete runs before the save so that filters missing from the new list don't survive,
        // and an empty list leaves no filters stored.
        withContext(Dispatchers.IO) {
            productFilterDao.deleteAllToggleFilters()
            productFilterDao.saveAllToggleFilters(productFilters)
        }
    }

    suspend fun findAllToggleFilters(): List<ToggleFilterEntity> {
        return withContext(Dispatchers.IO) {
            productFilterDao.findAllToggleFilters()
        }
    }
}
