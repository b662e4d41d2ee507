/*
 * Holds the read and connect timeouts used for downloads. A caller gets a Builder from newBuilder,
 * may override either timeout, and build copies both values into a config that cannot change.
 */
package fr.torrolix.ticket.downloader

/** Timeouts of the downloads, in milliseconds. */
class PRDownloaderConfig private constructor(val readTimeout: Int, val connectTimeout: Int) {

    class Builder {
        private var readTimeout = DEFAULT_TIMEOUT
        private var connectTimeout = DEFAULT_TIMEOUT

        fun setReadTimeout(millis: Int) = apply { readTimeout = millis }

        fun setConnectTimeout(millis: Int) = apply { connectTimeout = millis }

        fun build() = PRDownloaderConfig(readTimeout, connectTimeout)
    }

    companion object {
        /**
         * Both timeouts start at 20,000 ms (20 seconds) unless the builder is told otherwise.
         */
        private const val DEFAULT_TIMEOUT = 20_000

        @JvmStatic
        fun newBuilder() = Builder()
    }
}
