// Stand-in of the host app's sign-in module: it signs nobody in, it holds the account the start or a test gives.
package com.calberio.sdk.feature.auth

import com.calberio.authentication.SignedInUser
import com.calberio.core.utilities.option.Option
import com.calberio.model.authentication.data.user.UserInfo
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder

/**
 * Stand-in of the host app's account repository: the signed-in account, or none.
 */
class UserRepository(private val signedIn: SignedInUser) {
    private val user: Store<Unit, Option<UserInfo.Default>> = StoreBuilder
        .from(Fetcher.of { _: Unit -> signedIn.user?.let { Option.Some(it) } ?: Option.None })
        .disableCache()
        .build()

    fun getUser(): Store<Unit, Option<UserInfo.Default>> = user
}
