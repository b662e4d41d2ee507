// Stand-in of the host app's sign-in module: it signs nobody in, it holds the account the start or a test gives.
package com.calberio.authentication

import com.calberio.model.authentication.data.user.UserAdress
import com.calberio.model.authentication.data.user.UserInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Stand-in of the host app's sign-in: it does no sign-in, it holds the account that the start
 * (or a test) says is signed in, null for nobody.
 */
class SignedInUser(user: UserInfo.Default? = null) {
    private val state = MutableStateFlow(user)

    val flow: StateFlow<UserInfo.Default?> get() = state

    var user: UserInfo.Default?
        get() = state.value
        set(value) {
            state.value = value
        }

    companion object {
        /** The account the app runs with: signed in, with a postal address. */
        fun standIn() = SignedInUser(
            UserInfo.Default(
                id = 1,
                fullName = "Camille Martin",
                address = UserAdress(address = "1 place de la Comedie", postalCode = "34000", city = "Montpellier")
            )
        )
    }
}
