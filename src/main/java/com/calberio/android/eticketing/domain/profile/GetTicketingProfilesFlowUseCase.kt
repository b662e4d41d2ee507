/*
 * Streams the chooser list for the signed-in account. Collectors first receive a single loading
 * item, then either the converted profiles or an empty list if the repository reports an error.
 * Work upstream of flowOn, including the onStart emission, runs on Dispatchers.IO. Unlike
 * GetTicketingProfileListUseCase, failures in reading the user or casting it are not caught and
 * reach the collector as exceptions.
 */
package com.calberio.android.eticketing.domain.profile

import com.dropbox.android.external.store4.get
import com.calberio.android.eticketing.data.TicketingProfile
import com.calberio.android.eticketing.data.profile.TicketingProfileItem
import com.calberio.android.eticketing.data.profile.TicketingProfileLoadingItem
import com.calberio.android.eticketing.data.profile.toProfileChooser
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.option.requireData
import com.calberio.core.utilities.result.Result
import com.calberio.log.Timber
import com.calberio.model.authentication.data.user.UserInfo
import com.calberio.sdk.feature.auth.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

class GetTicketingProfilesFlowUseCase constructor(
    private val repo: TicketRepository,
    private val userRepo: UserRepository
) {
    /**
     * Although invoke is declared suspend, it only builds the flow; the repository and user calls
     * run when the flow is collected, once per collection.
     */
    suspend operator fun invoke(subNetworkId: String? = null): Flow<List<TicketingProfileItem>> = flow<List<TicketingProfileItem>> {

        val currentProfileIdResult = repo.getCurrentProfile()
        // An error reading the current profile leaves its id null rather than ending the flow.
        val currentProfileId = when(currentProfileIdResult){
            is Result.Success -> currentProfileIdResult.data
            is Result.Error -> null
        }
        // This throws if the user is not UserInfo.Default or its id is not numeric, and nothing in
        // this flow catches that.
        val accountId = (userRepo.getUser().get(Unit).requireData() as UserInfo.Default).id.toInt()

        // Exactly one list follows the loading item: the converted profiles on success or an empty
        // list on error, so a failure looks the same as having no profiles.
        when(val res = repo.getProfileList(accountId, subNetworkId)) {
            is Result.Success -> {
                val newProfileList = res.data.mapNotNull { profile ->
                    try {
                        // Profiles whose conversion throws are logged and skipped, so the emitted
                        // list can be shorter than the one the repository returned.
                        profile.toProfileChooser(currentProfileId)
                    } catch (e: Exception) {
                        Timber.parser(
                            TicketingProfile::class.simpleName ?: "Unknown",
                            profile,
                            Exception(e)
                        )
                        null
                    }
                }

                emit(newProfileList)
            }
            is Result.Error -> emit(listOf())
        }
    }
        .onStart { emit(listOf(TicketingProfileLoadingItem())) }
        .flowOn(Dispatchers.IO)
}
