/*
 * Plugs a ticketing profile card into a profile screen built from adapter delegates. The class
 * contributes one placeholder card, claims `TicketingProfileCard` items through its filter and
 * type, and hands back a view delegate. That delegate is wired to navigation and to the two
 * profile use cases through the fragment's view lifecycle scope. Profiles flow from the use case
 * into an inner list adapter. A tap on a profile rechecks the list locally first and then passes
 * the chosen item to the save use case.
 */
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
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.data.profile.TicketingProfileItem
import com.calberio.android.eticketing.databinding.TicketingProfileCardBinding

class TicketingProfileCardDelegate(
    private val getProfiles: GetTicketingProfilesFlowUseCase,
    private val saveProfile: ChooseNewProfileUseCase
) : ProfileCardDelegate {
    /**
     * The result is always `Success` wrapping a single placeholder card, so this never reports a
     * failure.
     */
    override suspend fun getAdapterItems(): Result<ProfileCard> =
        Result.Success(EmptyTicketingProfileCard())

    override fun getFilter(item: ProfileCard): Boolean {
        return item is TicketingProfileCard
    }

    override fun getCustomDelegates(fragment: NavigationFragment): List<AdapterDelegate<List<ProfileCard>>> {
        return listOf(
            ticketingProfileCardDelegate(
                onClickAddProfile = {
                    fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance())
                },
                onClickEditProfile = { profile ->
                    fragment.findNavController().navigate(CreateTicketingProfileFragment.newInstance(profile))
                },
                onProfileSelected = { selectedProfile ->
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // The coroutine belongs to the view lifecycle scope, so the save is
                        // cancelled if the fragment's view is destroyed before it finishes.
                        saveProfile(selectedProfile)
                    }
                },
                getProfiles = { callback ->
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Collection runs until the view lifecycle ends, and every emission
                        // replaces the inner adapter's whole list.
                        getProfiles().collect { callback(it) }
                    }
                }
            )
        )
    }

    override fun getType(): KClass<TicketingProfileCard> = TicketingProfileCard::class

    override fun order(): Int = 1
}

/**
 * Card profil
 *
 * @param onClickAddProfile click on "add Profile"
 * @param onClickEditProfile click on "Edit Profile"
 * @param onProfileSelected called when a profile of the list is selected
 * @param getProfiles requests the profiles to display in the card
 */
fun ticketingProfileCardDelegate(
    onClickAddProfile: () -> Unit,
    onClickEditProfile: (TicketingProfileChooseItem) -> Unit,
    onProfileSelected: (TicketingProfileChooseItem) -> Unit,
    getProfiles: ((List<TicketingProfileItem>) -> Unit) -> Unit,
): AdapterDelegate<List<ProfileCard>> =
    adapterDelegateViewBinding<TicketingProfileCard, ProfileCard, TicketingProfileCardBinding>(
        { inflater, root -> TicketingProfileCardBinding.inflate(inflater, root, false) }
    ) {
        // This is `lateinit` because the selection lambda reads `adapter` before the assignment
        // below. That lambda only runs on a click, after the assignment has completed.
        lateinit var adapter: AsyncListDifferDelegationAdapter<TicketingProfileItem>
        binding.addProfile.setOnClickListener { onClickAddProfile() }
        adapter = ticketingProfileCardAdapter(
            onSelectProfileClick = { item, _ ->
                val oldItems = adapter.items.filterIsInstance<TicketingProfileChooseItem>()
                val newItems = oldItems.map {
                    it.copy(
                        checked = it.id == item.id
                    )
                }
                adapter.items = newItems
                onProfileSelected(item)
            },
            onEditProfileClick = { onClickEditProfile(it) }
        )
        bind {
            // The resource flag is read again on every bind, and the add button shows only when it
            // is true.
            binding.addProfile.isVisible = context.resources.getBoolean(R.bool.eticketing_enable_profile_addition)
            binding.recyclerView.adapter = adapter
        }
        // This block runs once per created view holder, not once per bind, so each holder starts
        // its own flow collection.
        getProfiles { profiles ->
            adapter.items = profiles
            // An empty list hides the recycler and shows the `noProfile` view in its place.
            binding.recyclerView.isVisible = profiles.isNotEmpty()
            binding.noProfile.isVisible = profiles.isEmpty()
        }
    }
