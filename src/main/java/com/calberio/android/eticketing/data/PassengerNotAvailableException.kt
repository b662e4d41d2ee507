/*
 * A Throwable whose message comes only from the optional constructor argument, null by default.
 */
package com.calberio.android.eticketing.data

    class PassengerNotAvailableException(
        override val message: String? = null
    ) : Throwable() {
    }
