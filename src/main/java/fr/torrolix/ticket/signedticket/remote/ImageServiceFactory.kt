/*
 * Hands out an ImageService that keeps its temporary downloads under the app cache.
 */
package fr.torrolix.ticket.signedticket.remote

import android.content.Context

object ImageServiceFactory {
    private const val ROOT_FOLDER = "mts__remote"

    fun getImageService(ctx: Context): ImageService = ImageServiceSingleton.getImageService(ctx, ROOT_FOLDER)
}
