/*
 * Lists the user's ticketing profiles in Compose and lets the user pick, edit or add one. The view
 * model's state flow drives the list, its loading placeholders and an error. A separate LiveData
 * error is copied into serviceError so the composable can read both, with the state's own error
 * taking precedence. Picking a profile saves it as the current one, and the profileSelected event
 * pops back. Edit and add open CreateTicketingProfileFragment, and the list is reloaded when the
 * view is created again on return.
 */
package com.calberio.android.eticketing.ui.profile

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.unit.dp
import com.calberio.android.eticketing.R
import com.calberio.android.eticketing.components.MTicketError
import com.calberio.android.eticketing.components.ProfileCard
import com.calberio.android.eticketing.ui.common.EticketMessage
import com.calberio.design.compose.ui.ComposeFragment
import com.calberio.sdk.result.observeEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user's ticketing profiles: choosing one makes it the current one and goes back; a profile
 * that can be edited opens the form with it, and "add" opens an empty form.
 */
class ChooseTicketingProfileFragment : ComposeFragment(toolbarTitle = R.string.mTicket_choose_profile) {

    private val viewModel: ChooseTicketingProfileViewModel by viewModel()

    /** The service's state (down, not signed in), which the view model reports apart from its list. */
    private val serviceError = mutableStateOf<EticketMessage?>(null)

    /** Whether this fragment's view has been created before, so a new view means a return from the form. */
    private var viewCreatedBefore = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back from the form: the list is read again, with the profile just created or edited.
        if (viewCreatedBefore || viewModel.state.value.profiles.isNotEmpty()) viewModel.loadProfiles(refreshing = true)
        // This is set after the reload check, so only later views of the same fragment instance
        // count as returns.
        viewCreatedBefore = true
        // The error is copied into Compose state so the content recomposes; a null value clears
        // it.
        viewModel.error.observe(viewLifecycleOwner) { serviceError.value = it }
        // Pops back once the view model reports the chosen profile as saved.
        viewModel.profileSelected.observeEvent(viewLifecycleOwner) { findNavController().popBack() }
    }

    @Composable
    override fun SetContent() {
        val state by viewModel.state.collectAsState()
        // The state's error is preferred; serviceError shows only when the state has none.
        val error = state.error ?: serviceError.value
        // Editing is offered only when the app lists at least one editable field. This is the same
        // array the form reads its fields from.
        val editAvailable = stringArrayResource(R.array.mticket_profile_edit_fields).isNotEmpty()
        Column(modifier = Modifier.fillMaxSize()) {
            if (error != null) {
                MTicketError(error, Modifier.weight(1f).fillMaxWidth())
            } else {
                LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                    // While loading, three placeholder cards come before the profiles already
                    // known, so a refresh keeps the old list visible.
                    if (state.loading) {
                        items(PLACEHOLDERS, itemContent = ComposableSingletonsChooseTicketingProfileFragmentKt.placeholderCard)
                    }
                    items(state.profiles) { profile ->
                        ProfileCard(
                            profile,
                            modifier = Modifier.fillMaxWidth(),
                            editAvailable = editAvailable,
                            onClick = { viewModel.saveCurrentSelectedProfile(it.id) },
                            onEdit = { findNavController().navigate(CreateTicketingProfileFragment.newInstance(it)) }
                        )
                    }
                }
            }
            // Adding is an app setting; without it the screen offers only choosing and editing.
            if (booleanResource(R.bool.eticketing_enable_profile_addition)) {
                Button(
                    onClick = { findNavController().navigate(CreateTicketingProfileFragment.newInstance()) },
                    modifier = Modifier.align(Alignment.CenterHorizontally).padding(16.dp),
                    content = ComposableSingletonsChooseTicketingProfileFragmentKt.addTravelerContent
                )
            }
        }
    }

    companion object {
        /** Cards shown while the list loads. */
        private const val PLACEHOLDERS = 3

        fun newInstance() = ChooseTicketingProfileFragment()
    }
}
