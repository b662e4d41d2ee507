/*
 * Decodes an Image's raw bytes into a Bitmap, returning null when BitmapFactory cannot decode the
 * data.
 */
package fr.torrolix.mticketsdk.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import fr.torrolix.ticket.signedticket.entities.Image
import java.io.ByteArrayInputStream

fun Image.toBitmap(): Bitmap? {
    val imageDataStream = ByteArrayInputStream(this.data)
    return BitmapFactory.decodeStream(imageDataStream)
}
