/*
 * Contract for fetching an image's raw bytes by URL as a Single.
 */
package fr.torrolix.ticket.signedticket.remote

import io.reactivex.Single

interface ImageService {
    fun getImage(url: String): Single<ByteArray>
}
