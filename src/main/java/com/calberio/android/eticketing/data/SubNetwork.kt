package com.calberio.android.eticketing.data

/**
 * SubNetwork.
 *
 * @property subNetworkId an id of the subnetwork
 * @property code the code of the subnetwork
 * @property title the title of the subnetwork
 */
data class SubNetwork(val code: String, val subNetworkId: Int, val title: String)
