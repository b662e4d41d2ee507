/*
 * Deletes every stored network plan in three sequential steps inside one suspend call. It clears
 * repository.maps, removes local maps under the downloader's file location, then deletes the
 * directory whose path is saved in preferences.
 */
package com.calberio.feature.transport.networkplans.domain

import android.content.Context
import android.content.SharedPreferences
import com.calberio.feature.interop.transport.DeleteAllPlansUseCase
import com.calberio.repository.core.data.transport.networkplans.NetworkPlanRepository
import java.io.File

class DefaultDeleteAllPlansUseCase(
    private val applicationContext: Context,
    private val repository: NetworkPlanRepository,
    private val preferences: SharedPreferences
) : DeleteAllPlansUseCase {

    override suspend fun invoke() {
        repository.maps.clearAll()

        // When the downloader returns no location, this step is skipped and no local maps are
        // deleted by path.
        MapDownloaderService.getFileLocation(applicationContext)?.absolutePath?.let {
            repository.deleteAllMapsLocally(it)
        }

        // Also remove the directory stored in preferences
        preferences.getString("network_plan_directory", null)?.let {
            File(it).run {
                // Only an existing directory is removed, so a stale path or a plain file at that
                // path is left untouched.
                if (exists() && isDirectory) {
                    deleteRecursively()
                }
            }
        }
    }
}
