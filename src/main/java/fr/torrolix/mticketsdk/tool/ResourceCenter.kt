/*
 * Gives callers one entry point for preloading ticket images and clearing their cached copies.
 * Both operations are passed straight to ImageCenter, along with the caller's Callback. This
 * object keeps no state, and ImageCenter decides when onCompleted or onError is reported.
 */
package fr.torrolix.mticketsdk.tool

import android.content.Context
import fr.torrolix.mticketsdk.utils.ImageCenter

object ResourceCenter {
    /**
     * Implemented by the caller and handed unchanged to ImageCenter, which is responsible for
     * invoking it. Both load and clearCache report through this one listener type.
     */
    interface Callback {
        /**
         * Method called when the operation has completed
         */
        fun onCompleted()

        /**
         * Method called when an unexpected exception occurs during the operation
         *
         * @param throwable unexpected Throwable
         */
        fun onError(throwable: Throwable)
    }

    /**
     * Call this method to pre-load ticket related resources like background, profile picture or any other image from a token.
     *
     * @param ctx         valid [Context]
     * @param ticketToken Token to be used for downloading all ticket related resources
     * @param callback    callback that should be triggered
     */
    fun load(ctx: Context, ticketToken: String, callback: Callback) {
        // The token alone determines which resources ImageCenter fetches. This method does no
        // checking or thread switching of its own.
        ImageCenter.load(ctx, ticketToken, callback)
    }

    /**
     * Call this method to clear cache for images in local device storage.
     *
     * @param ctx      valid [Context]
     * @param callback callback that should be triggered
     */
    fun clearCache(
        ctx: Context,
        callback: Callback
    ) {
        // Passes the call through unchanged, so the caller's callback reports on the clearing done
        // by ImageCenter.
        ImageCenter.clearCache(ctx, callback)
    }
}
