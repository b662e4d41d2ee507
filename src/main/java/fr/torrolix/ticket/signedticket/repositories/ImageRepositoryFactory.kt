/*
 * Combines an ImageService and an ImagePersistence into a repository that downloads images, turns
 * their bytes into Image objects, and serves them from the disk cache when it can.
 * getImageWithCache checks the cache first and, on a miss, downloads the image and saves it. The
 * boolean results of persistence saves and clears are turned into Completables that either
 * complete or fail.
 */
package fr.torrolix.ticket.signedticket.repositories

import fr.torrolix.ticket.signedticket.entities.Image
import fr.torrolix.ticket.signedticket.entities.ImageBuilder
import fr.torrolix.ticket.signedticket.persistence.ImagePersistence
import fr.torrolix.ticket.signedticket.remote.ImageService
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

object ImageRepositoryFactory {
    fun getImageRepository(imageService: ImageService, persistence: ImagePersistence): ImageRepository = ImageRepositoryImpl(imageService, persistence)

    class ImageRepositoryImpl(private val imageService: ImageService, private val persistence: ImagePersistence) : ImageRepository {
        override fun getImage(url: String): Single<Image> {
            Timber.d("get image from url")
            // The download starts as soon as imageService.getImage is called, so subscribeOn only
            // moves the subscription onto the io scheduler.
            return imageService.getImage(url)
                .map { ImageBuilder().setUrl(url).setData(it).build() }
                .subscribeOn(Schedulers.io())
        }

        override fun getImageThenSave(url: String): Single<Image> {
            return getImage(url)
                .doOnSuccess {
                    Timber.d("image downloaded. save image in cache")
                    // saveImage writes to disk while it is being called. Its Completable is never
                    // subscribed, so a failed save is only logged and the image is still emitted.
                    saveImage(it)
                }
        }

        override fun getImageWithCache(url: String): Single<Image> {
            // The disk lookup runs when this method is called, on the caller's thread, not when
            // the result is subscribed.
            val image = persistence.get(url)
            return if (image != null) {
                Timber.d("image found in cache")
                Single.just(image)
            } else {
                Timber.d("image not found in cache, get image then save")
                getImageThenSave(url)
            }
        }

        override fun saveImage(image: Image): Completable {
            return if (persistence.save(image)) {
                Timber.d("image saved successfully")
                Completable.complete()
            } else {
                Timber.d("saving image failed!!")
                Completable.error(Throwable("saving image failed!!"))
            }
        }

        override fun clearCache(): Completable {
            return if (persistence.clearCache()) {
                Timber.d("image cache cleared")
                Completable.complete()
            } else {
                Timber.d("clear cache failed!!")
                Completable.error(Throwable("clear cache failed!!"))
            }
        }
    }
}
