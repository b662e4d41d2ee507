package com.calberio.android.eticketing.ui.profile

import androidx.lifecycle.lifecycleScope
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.calberio.android.eticketing.domain.profile.ChooseNewProfileUseCase
import com.calberio.android.eticketing.domain.profile.GetTicketingProfilesFlowUseCase
import com.calberio.authentication.ui.profile.ProfileCardDelegate
import com.calberio.core.utilities.result.Result
import com.calberio.model.authentication.data.profile.ProfileCard
import com.ncapdevi.fragnav.NavigationFragment
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Supplies the ticketing profile card to the shared profile screen: a placeholder item, the filter
 * and type that route items to it, and the adapter delegates that render it.
 */
class TicketingProfileCardDelegate(
    private val getProfiles: GetTicketingProfilesFlowUseCase,
    private val saveProfile: ChooseNewProfileUseCase
) : ProfileCardDelegate {
    /**
     * Always succeeds with an empty card.
     */
    override suspend fun getAdapterItems(): Result<ProfileCard> =
        Result.Success(EmptyTicketingProfileCard())

    override fun getFilter(item: ProfileCard): Boolean {
        return item is TicketingProfileCard
    }

    override fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<ProfileCard>>> {
        return listOf(
            ticketingProfileCardDelegate(
                onCreateProfileCallback = {
                    fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance())
                },
                onEditProfileCallback = { profile ->
                    fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance(profile))
                },
                onProfileSelected = { selectedProfile ->
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Launched on the view lifecycle scope, so the save is cancelled if the
                        // view is destroyed before it completes.
                        saveProfile(selectedProfile)
                    }
                },
                getProfiles = { callback ->
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Collection runs until the fragment's view lifecycle ends, so every new
                        // profile list is pushed to the callback, not just the first.
                        getProfiles().collect { callback(it) }
                    }
                }
            )
        )
    }

    override fun getType(): KClass<TicketingProfileCard> = TicketingProfileCard::class

    /**
     * Position of this card relative to other profile card delegates.
     */
    override fun order(): Int = 1
}
