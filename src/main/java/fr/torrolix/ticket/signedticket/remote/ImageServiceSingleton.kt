/*
 * Wraps the downloader library in an ImageService that downloads an image to a temporary file in
 * the app cache and returns its bytes. The downloader is configured with 30-second read and
 * connect timeouts before a service is created. Each getImage call starts a download right away
 * and returns a SingleSubject. The download listener completes that SingleSubject with either the
 * file's bytes or an error.
 */
package fr.torrolix.ticket.signedticket.remote

import android.content.Context
import fr.torrolix.ticket.downloader.Error
import fr.torrolix.ticket.downloader.OnDownloadListener
import fr.torrolix.ticket.downloader.PRDownloader
import fr.torrolix.ticket.downloader.PRDownloaderConfig
import fr.torrolix.ticket.utils.IOReader
import fr.torrolix.ticket.utils.MD5
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject
import java.io.File
import java.io.FileInputStream
import timber.log.Timber

object ImageServiceSingleton {
    private var isInitialized = false

    fun getImageService(ctx: Context, storageDir: String): ImageService {
        if (!isInitialized) {
            init(ctx)
        }
        return ImageServiceImpl(ctx, storageDir)
    }

    private fun init(ctx: Context) {
        val config = PRDownloaderConfig.newBuilder()
            .setReadTimeout(30_000)
            .setConnectTimeout(30_000)
            .build()
        PRDownloader.initialize(ctx, config)
    }

    private class ImageServiceImpl(private val ctx: Context, private val storageDir: String) : ImageService {
        private fun getFileName(url: String) = "mts__image_${MD5.encode(url)}"

        val cacheDir by lazy { "${ctx.cacheDir.path}${File.separator}$storageDir}" }

        override fun getImage(url: String): Single<ByteArray> {
            val storageName = getFileName(url)
            // A SingleSubject keeps its final event, so a subscriber that arrives after the
            // download has finished still receives the bytes or the error.
            val result = SingleSubject.create<ByteArray>()
            PRDownloader.download(
                url,
                cacheDir,
                storageName
            )
                .build()
                .start(object : OnDownloadListener {
                    override fun onDownloadComplete() {
                        val file = File(cacheDir, storageName)
                        try {
                            // use closes the stream, and any read failure becomes the Single's
                            // error instead of escaping the callback.
                            FileInputStream(file).use { inputStream -> result.onSuccess(IOReader.read(inputStream)) }
                        } catch (e: Exception) {
                            result.onError(e)
                        }
                        // the downloaded file is only a temporary copy
                        file.delete()
                    }

                    override fun onError(error: Error) {
                        Timber.e(error.toString())
                        // Connection failures pass on the underlying exception. Other errors are
                        // wrapped in a plain Throwable that carries the server's message.
                        if (error.isConnectionError) {
                            result.onError(error.connectionException)
                        } else {
                            result.onError(Throwable(error.serverErrorMessage))
                        }
                    }
                })
            return result
        }
    }
}
