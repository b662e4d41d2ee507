/*
 * Stores image bytes as files in the app cache directory, in one subfolder per persistence name,
 * and reads them back by URL. Both save and get build the same file path, so an image saved for a
 * URL is found again by get with that URL. Failures are logged and returned as false or null
 * rather than thrown, and clearCache removes only this name's subfolder.
 */
package fr.torrolix.ticket.signedticket.persistence

import android.content.Context
import fr.torrolix.ticket.signedticket.entities.Image
import fr.torrolix.ticket.utils.IOReader
import fr.torrolix.ticket.utils.MD5
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import timber.log.Timber

object ImagePersistenceFactory {
    private const val NAME_PREFIX = "mts__"
    private const val ROOT_FOLDER = "${NAME_PREFIX}images"

    fun getImagePersistence(ctx: Context, name: String): ImagePersistence = ImagePersistenceImplementation(ctx, name)

    fun getImagePersistence(ctx: Context): ImagePersistence = getImagePersistence(ctx, "default")

    class ImagePersistenceImplementation(private val ctx: Context, private val name: String) : ImagePersistence {

        private fun getFolderPath(): String {
            // For the default name this gives <cacheDir>/mts__images/default.
            return "${ctx.cacheDir.path}${File.separator}$ROOT_FOLDER${File.separator}$name"
        }

        private fun getPersistenceName(url: String): String {
            return NAME_PREFIX + MD5.encode(url)
        }

        override fun save(image: Image): Boolean {
            try {
                val dir = File(getFolderPath())
                // An existing directory is reused. If the directory is missing and mkdirs fails,
                // or the path is a plain file, nothing is written.
                if (!dir.isDirectory && !dir.mkdirs()) return false

                val file = File(dir, getPersistenceName(image.url))
                val out = FileOutputStream(file)
                out.write(image.data)
                out.flush()
                out.close()

                // Records where the bytes went on the caller's Image, and only after the write has
                // finished.
                image.cacheFilePath = file.path

                return true
            } catch (e: Exception) {
                Timber.e(e)
            }
            return false
        }

        override fun get(url: String): Image? {
            try {
                val file = File(getFolderPath(), getPersistenceName(url))
                if (file.isFile) {
                    return Image(url, IOReader.read(FileInputStream(file))).also { it.cacheFilePath = file.path }
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
            return null
        }

        override fun clearCache(): Boolean {
            val cache = File(getFolderPath())
            // A folder that was never created counts as already cleared.
            return if (cache.exists())
                cache.deleteRecursively()
            else
                true
        }
    }
}
