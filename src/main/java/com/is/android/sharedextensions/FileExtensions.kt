/*
 * Saves a stream under the app's private files folder; any exception while finding the folder,
 * creating it or copying comes back as Result.Error instead of being thrown.
 */
package com.`is`.android.sharedextensions

import android.content.Context
import com.calberio.core.utilities.result.Result
import org.koin.core.context.GlobalContext
import java.io.File
import java.io.InputStream

/**
 * Writes this stream to [fileName] in the app's [folderName] folder (replacing a file of that
 * name) and closes it.
 */
fun InputStream.toFile(folderName: String, fileName: String): Result<File> = use { input ->
    try {
        // The Context comes from the global Koin container; before Koin has started, this lookup
        // throws and the call returns Result.Error.
        val folder = File(GlobalContext.get().get<Context>().filesDir, folderName).apply { mkdirs() }
        val file = File(folder, fileName)
        file.outputStream().use { input.copyTo(it) }
        Result.Success(file)
    } catch (e: Exception) {
        Result.Error(e)
    }
}
