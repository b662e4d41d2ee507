/*
 * The downloader calls one of these when a started download ends.
 */
package fr.torrolix.ticket.downloader

/** The end of a download; called on the download's own thread. */
interface OnDownloadListener {
    fun onDownloadComplete()

    fun onError(error: Error)
}
