/*
 * Contract for loading images by URL, with or without the on-disk cache, and for saving or
 * clearing cached images as Rx results.
 */
package fr.torrolix.ticket.signedticket.repositories

import fr.torrolix.ticket.signedticket.entities.Image
import io.reactivex.Completable
import io.reactivex.Single

interface ImageRepository {
    fun getImage(url: String): Single<Image>

    fun getImageThenSave(url: String): Single<Image>

    fun getImageWithCache(url: String): Single<Image>

    fun saveImage(image: Image): Completable

    fun clearCache(): Completable
}
