/*
 * Contract for saving, finding by URL, and clearing cached images, with results reported as
 * values.
 */
package fr.torrolix.ticket.signedticket.persistence

import fr.torrolix.ticket.signedticket.entities.Image

interface ImagePersistence {
    fun save(image: Image): Boolean

    fun get(url: String): Image?

    fun clearCache(): Boolean
}
