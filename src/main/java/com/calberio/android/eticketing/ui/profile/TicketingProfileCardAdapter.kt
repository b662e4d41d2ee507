/*
 * Builds a RecyclerView adapter for a list of ticketing profile items. It uses two view-binding
 * delegates: one for choosable profiles and one for a loading placeholder.
 * AsyncListDifferDelegationAdapter compares list updates with TicketingProfileDiff and picks a
 * delegate by each item's runtime type. Entries that are neither TicketingProfileChooseItem nor
 * TicketingProfileLoadingItem have no delegate here. Taps on a profile card go to the two
 * callbacks the caller passes in.
 */
package com.calberio.android.eticketing.ui.profile

import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.data.profile.TicketingProfileChooseItem
import com.calberio.android.eticketing.data.profile.TicketingProfileItem
import com.calberio.android.eticketing.data.profile.TicketingProfileLoadingItem
import com.calberio.android.eticketing.databinding.TicketingProfileCardItemBinding
import com.calberio.android.eticketing.databinding.TicketingProfileCardLoadingItemBinding

/**
 * A [AsyncListDifferDelegationAdapter] that will display a list of profile items.
 */
public fun ticketingProfileCardAdapter(
    onSelectProfileClick: (TicketingProfileChooseItem, Boolean) -> Unit,
    onEditProfileClick: (TicketingProfileChooseItem) -> Unit
): AsyncListDifferDelegationAdapter<TicketingProfileItem> =
    AsyncListDifferDelegationAdapter(
        TicketingProfileDiff(),
        ticketingProfileItemAdapter(onSelectProfileClick, onEditProfileClick),
        ticketingProfileLoadingItemAdapter()
    )

/**
 * Binds one choosable profile card. Selection and edit actions are passed to the callbacks rather
 * than handled here.
 */
public fun ticketingProfileItemAdapter(
    onSelectProfileClick: (TicketingProfileChooseItem, Boolean) -> Unit,
    onEditProfileClick: (TicketingProfileChooseItem) -> Unit
): AdapterDelegate<List<TicketingProfileItem>> =
    adapterDelegateViewBinding<TicketingProfileChooseItem, TicketingProfileItem, TicketingProfileCardItemBinding>(
        { layoutInflater, root -> TicketingProfileCardItemBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            // Adds a fixed prefix to the support id, so supportId 42 shows "N° 42".
            binding.profileId.text = "N° ${item.supportId}"
            binding.name.text = item.firstName + " " + item.lastName
            // The checked state is reapplied from the item on every bind because recycled views
            // keep their previous state.
            binding.radio.isChecked = item.checked

            // The radio is checked before the callback is called, so the Boolean passed is always
            // true. Unchecking other cards depends on the caller submitting an updated list.
            val onClick = {
                binding.radio.isChecked = true
                onSelectProfileClick(item, binding.radio.isChecked)
            }

            // The card and the radio share one handler, so tapping either selects the profile.
            binding.root.setOnClickListener { onClick() }
            binding.radio.setOnClickListener { onClick() }

            // The edit button is only offered when some profile fields are configured as editable
            val fields = binding.root.resources.getStringArray(R.array.mticket_profile_edit_fields)
            // The string array is read from resources on every bind. If it is empty, the button is
            // hidden even for editable items.
            if (item.isEditable && fields.isNotEmpty()) {
                binding.edit.visibility = View.VISIBLE
                binding.edit.setOnClickListener { onEditProfileClick(item) }
            } else {
                // GONE must be set explicitly because a recycled view may still show the button
                // from an earlier editable item.
                binding.edit.visibility = View.GONE
            }

        }
    }

/**
 * This delegate binds nothing, so only the inflated loading layout is shown.
 */
public fun ticketingProfileLoadingItemAdapter(): AdapterDelegate<List<TicketingProfileItem>> =
    adapterDelegateViewBinding<TicketingProfileLoadingItem, TicketingProfileItem, TicketingProfileCardLoadingItemBinding>(
        { layoutInflater, root -> TicketingProfileCardLoadingItemBinding.inflate(layoutInflater, root, false) }
    ) {
    }
