/*
 * Pairs an image's URL with its bytes; equality and hashing use the URL alone, ignoring the data
 * and the cache path.
 */
package fr.torrolix.ticket.signedticket.entities

class Image(
    val url: String,
    val data: ByteArray
) {

    var cacheFilePath: String? = null

    override fun equals(other: Any?): Boolean =
        (other != null && other is Image && this.url == other.url)

    override fun hashCode(): Int {
        return url.hashCode()
    }
}
