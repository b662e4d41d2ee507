@file:JvmName("SubNetworkResponseKt")

package com.calberio.android.eticketing.data

/**
 * Throws NullPointerException when the back end leaves out a field.
 */
fun SubNetworkResponse.toSubNetwork(): SubNetwork = SubNetwork(
    code = code!!,
    subNetworkId = subNetworkId!!,
    title = title!!
)
