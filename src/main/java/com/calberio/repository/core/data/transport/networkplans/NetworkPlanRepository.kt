/*
 * A Store4 fetcher lists a folder's entries keyed by its path, while deletion works on the files
 * directly.
 */
package com.calberio.repository.core.data.transport.networkplans

import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import java.io.File

/**
 * The network plans on the device: [maps] lists the plan files of a folder (cached), and
 * [deleteAllMapsLocally] removes them.
 */
class NetworkPlanRepository {

    /**
     * listFiles gives null for a missing or unreadable path, which becomes an empty list rather
     * than an error. Subfolders are listed too.
     */
    val maps: Store<String, List<File>> = StoreBuilder
        .from(Fetcher.of { folder: String -> File(folder).listFiles()?.toList().orEmpty() })
        .build()

    /** Deletes every plan file under [path], the folder itself staying. */
    fun deleteAllMapsLocally(path: String) {
        // Subfolders go as well, with everything in them.
        File(path).listFiles()?.forEach { it.deleteRecursively() }
    }
}
