/*
 * Gives the network id through a Store whose only possible key is Unit.
 */
package com.calberio.repository.core.data.transport

import com.dropbox.android.external.store4.Store

/**
 * The transit network the app is set to, from the server it talks to.
 */
interface NetworkRepository {
    fun getNetwork(): Store<Unit, Int>
}
