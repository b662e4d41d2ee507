/*
 * Ticketing-inactive markers plus a connection check where null means disconnected.
 */
package com.calberio.android.eticketing.data

const val TICKETING_NOT_ACTIVE_STATUS = "TICKETING_NOT_ACTIVE"

const val TICKETING_NOT_ACTIVE_CODE = 418

val UserStatus?.isConnected get() = this != null && isConnected()
