/*
 * Two states; isConnected is true for CONNECTED and false for NOT_CONNECTED.
 */
package com.calberio.android.eticketing.data

/**
 * Whether someone is signed in to the app.
 */
enum class AuthenticationUserStatus {
    NOT_CONNECTED,
    CONNECTED;

    val isConnected: Boolean
        get() = this == CONNECTED
}
