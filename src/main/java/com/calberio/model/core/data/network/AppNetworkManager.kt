/*
 * One read-only network id, exposed as an Int by implementations.
 */
package com.calberio.model.core.data.network

/**
 * The transit network the app works on; [id] goes into every ticketing request's path.
 */
interface AppNetworkManager {
    val id: Int
}
