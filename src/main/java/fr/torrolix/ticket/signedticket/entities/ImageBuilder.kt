/*
 * Collects a URL and byte data through chained setters, then builds an Image. Calling build before
 * both setters throws UninitializedPropertyAccessException.
 */
package fr.torrolix.ticket.signedticket.entities

class ImageBuilder {

    private lateinit var url: String
    private lateinit var data: ByteArray

    fun setUrl(url: String): ImageBuilder {
        this.url = url
        return this
    }

    fun setData(data: ByteArray): ImageBuilder {
        this.data = data
        return this
    }

    fun build(): Image {
        return Image(url, data)
    }
}
