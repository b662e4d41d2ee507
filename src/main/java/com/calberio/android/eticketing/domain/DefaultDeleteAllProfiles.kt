/*
 * Runs the local datasource's deleteAllProfiles on the IO dispatcher, so a caller on the main
 * dispatcher is suspended rather than blocked.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.datasource.EticketingLocalDatasource
import com.calberio.feature.interop.bilettique.repository.DeleteAllProfiles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultDeleteAllProfiles(
    private val local: EticketingLocalDatasource
) : DeleteAllProfiles {
    override suspend fun invoke(): Unit = withContext(Dispatchers.IO) {
        local.deleteAllProfiles()
    }
}
