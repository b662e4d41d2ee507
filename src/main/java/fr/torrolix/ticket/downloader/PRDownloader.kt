/*
 * Downloads go through a builder whose start hands the transfer to a shared pool of daemon
 * threads, and the result reaches the listener on that thread. The body is written to a .part file
 * beside the target and renamed over it only after a full copy, so readers never see a
 * half-written file. Timeouts come from the configuration current when start is called.
 */
package fr.torrolix.ticket.downloader

import android.content.Context
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Downloads a URL into a file with a plain HTTP GET, on a thread of its own. The file appears
 * under its name only once complete.
 */
object PRDownloader {

    /**
     * Volatile, so a configuration set by initialize on one thread is seen by start on another.
     */
    @Volatile
    private var config = PRDownloaderConfig.newBuilder().build()

    /**
     * Threads are created on demand and reused; as daemons, they do not hold up the exit of the
     * VM.
     */
    private val executor: ExecutorService = Executors.newCachedThreadPool { task ->
        Thread(task, "PRDownloader").apply { isDaemon = true }
    }

    /** Sets the timeouts of the downloads started from now on; the context is not kept. */
    fun initialize(@Suppress("UNUSED_PARAMETER") context: Context, config: PRDownloaderConfig) {
        this.config = config
    }

    fun download(url: String, dirPath: String, fileName: String) = DownloadRequest.Builder(url, File(dirPath, fileName))

    class DownloadRequest private constructor(private val url: String, private val file: File) {

        class Builder internal constructor(private val url: String, private val file: File) {
            fun build() = DownloadRequest(url, file)
        }

        fun start(listener: OnDownloadListener) {
            // Read once here, so an initialize after start does not change this download's
            // timeouts.
            val config = config
            executor.execute {
                val error = try {
                    fetch(config)
                } catch (e: IOException) {
                    Error(true, null, e)
                }
                if (error == null) listener.onDownloadComplete() else listener.onError(error)
            }
        }

        /** Null once the file is written; the server's refusal otherwise. */
        private fun fetch(config: PRDownloaderConfig): Error? {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = config.connectTimeout
                connection.readTimeout = config.readTimeout
                // Reading the code sends the request; a 404 returns an error carrying "HTTP 404
                // Not Found" and writes nothing.
                val code = connection.responseCode
                if (code !in 200..299) {
                    return Error(false, "HTTP $code ${connection.responseMessage}", null)
                }
                file.parentFile?.mkdirs()
                val part = File(file.path + ".part")
                connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                if (!part.renameTo(file)) throw IOException("cannot write $file")
                return null
            } finally {
                // Runs on every path, including the early return for a refused request.
                connection.disconnect()
            }
        }
    }
}
