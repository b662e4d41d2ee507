package com.calberio.android.eticketing.ui.profile

import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.data.profile.TicketingProfileItem
import com.calberio.android.eticketing.databinding.TicketingProfileCardBinding
import com.calberio.model.authentication.data.profile.ProfileCard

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
        // Declared before assignment because the selection callback below reads the adapter it is
        // passed to build.
        lateinit var adapter: AsyncListDifferDelegationAdapter<TicketingProfileItem>
        binding.addProfile.setOnClickListener { onClickAddProfile() }
        adapter = ticketingProfileCardAdapter(
            onProfileSelected = { item, _ ->
                val oldItems = adapter.items.filterIsInstance<TicketingProfileChooseItem>()
                val newItems = oldItems.map {
                    // Rebuilds every item so exactly one, the one whose id matches the tapped
                    // item, is selected; other item types are dropped by the filter.
                    it.copy(
                        isSelected = it.id == item.id
                    )
                }
                adapter.items = newItems
                onProfileSelected(item)
            },
            onClickEdit = { onClickEditProfile(it) }
        )
        bind {
            // Add button visibility comes from a boolean resource, so it can differ per build
            // without code changes.
            binding.addProfile.isVisible = context.resources.getBoolean(R.bool.eticketing_enable_profile_addition)
            binding.recyclerView.adapter = adapter
        }
        // Runs once when the view holder is created, not on each bind, so profiles are requested
        // once per holder and the callback may arrive later.
        getProfiles { profiles ->
            adapter.items = profiles
            // Shows either the list or the empty message, never both; an empty result shows only
            // the message.
            binding.recyclerView.isVisible = profiles.isNotEmpty()
            binding.noProfile.isVisible = profiles.isEmpty()
        }
    }
