/*
 * Builds the list of profiles the signed-in user can choose from. It reads the current profile id,
 * takes the account id from the user store and fetches that account's profiles, optionally for one
 * sub-network. It then converts each profile into a chooser item marked against the current id.
 * Any throwable raised along the way becomes Result.Error(NoDataException()).
 */
package com.calberio.android.eticketing.domain.profile

import com.dropbox.android.external.store4.get
import com.calberio.android.eticketing.data.TicketingProfile
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.data.profile.toProfileChooser
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.option.requireData
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.data.commons.NoDataException
import com.calberio.sdk.feature.auth.UserRepository

class GetTicketingProfileListUseCase constructor(
    private val repo: TicketRepository,
    private val userRepo: UserRepository
) {
    suspend operator fun invoke(subNetworkId: String? = null): Result<List<TicketingProfileChooseItem>> = try {
        val currentProfileIdResult = repo.getCurrentProfile()
        // A failed current-profile lookup does not abort the call; the id just becomes null before
        // it is passed to toProfileChooser.
        val currentProfileId = when(currentProfileIdResult){
            is Result.Success -> currentProfileIdResult.data
            is Result.Error -> null
        }
        // The user must be UserInfo.Default with a numeric id, because otherwise the cast or toInt
        // throws and the outer catch returns NoDataException.
        val accountId = (userRepo.getUser().get(Unit).requireData() as UserInfo.Default).id.toInt()

        when(val res = repo.getProfileList(accountId, subNetworkId)) {
            is Result.Success -> Result.Success(
                res.data.mapNotNull { profile ->
                    try{
                        // A profile whose conversion throws is logged through Timber.parser and
                        // dropped by mapNotNull, so three profiles with one bad one yield a list
                        // of two.
                        profile.toProfileChooser(currentProfileId)
                    }catch (e: Exception){
                        Timber.parser(
                                TicketingProfile::class.simpleName ?: "Unknown",
                                profile,
                                Exception(e)
                        )
                        null
                    }
                }
            )
            is Result.Error -> res
        }

    }
    catch (e: Throwable){
        Result.Error(NoDataException())
    }
}
