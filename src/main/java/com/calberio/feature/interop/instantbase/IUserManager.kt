/*
 * Logging out goes through the UserSession returned by gim, as a suspend call.
 */
package com.calberio.feature.interop.instantbase

/**
 * The accounts of the app; [gim] is the signed-in one.
 */
interface IUserManager {
    fun gim(): UserSession

    interface UserSession {
        suspend fun logOut()
    }
}
