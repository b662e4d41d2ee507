/*
 * Uses app-specific external storage and falls back to the internal files folder when
 * getExternalFilesDir returns null.
 */
package com.calberio.feature.transport.networkplans.domain

import android.content.Context
import java.io.File

/**
 * Where the network plans are downloaded to.
 */
object MapDownloaderService {
    fun getFileLocation(context: Context): File? = context.getExternalFilesDir(PLANS_FOLDER) ?: File(context.filesDir, PLANS_FOLDER)

    private const val PLANS_FOLDER = "network_plans"
}
