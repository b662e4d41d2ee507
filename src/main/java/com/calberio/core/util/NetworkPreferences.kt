package com.calberio.core.util

import android.content.SharedPreferences

/** Key of the id of the transit network the app is set to. */
const val PREF_NETWORK_ID = "pref_network_id"

/**
 * The id of the transit network the app is set to; 0 when none is set.
 */
fun SharedPreferences.retrieveNetworkId(): Int = getInt(PREF_NETWORK_ID, 0)
