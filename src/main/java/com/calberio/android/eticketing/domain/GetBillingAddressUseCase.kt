/*
 * Reads the current user from the user repository's store and builds a billing address from its
 * full name and address.
 */
package com.calberio.android.eticketing.domain

import com.dropbox.android.external.store4.get
import com.calberio.android.eticketing.data.payment.BillingAdress
import com.calberio.core.utilities.option.requireData
import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.feature.auth.UserRepository

class GetBillingAddressUseCase(private val repo: UserRepository) {
    suspend operator fun invoke(): Result<BillingAdress> {
        return try {
            val user = repo.getUser().get(Unit)
            // Any exception from the store fetch or from requireData is caught below and returned
            // as Result.Error instead of propagating.
            user.requireData<UserInfo.Default>()
                .let { Result.Success(BillingAdress(it.fullName, it.address)) }


        } catch (exception: Exception) {
            (Result.Error(exception))
        }

    }
}
