package com.calberio.sdk.data.commons

/**
 * Base URL of one of the app's back ends, as the settings give it; it ends with "/".
 */
sealed class BaseUrlString(val url: String) {
    /** The ticketing back end. */
    class MTicket(url: String) : BaseUrlString(url)
}
